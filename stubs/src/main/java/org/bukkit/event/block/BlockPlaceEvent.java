// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class BlockPlaceEvent extends PlayerEvent {
	private final Block block, against;

	public BlockPlaceEvent(Block block, Block against, Player player) {
		super(player);
		this.block = block;
		this.against = against;
	}

	public Block getBlock() {
		return block;
	}

	public Block getBlockAgainst() {
		return against;
	}
}
