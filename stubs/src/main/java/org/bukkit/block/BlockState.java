// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit.block;

public class BlockState {
	protected final Block block;

	BlockState(Block block) {
		this.block = block;
	}
}
