// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerDeathEvent extends Event {
	private final Player player;
	private int droppedExp;

	public PlayerDeathEvent(Player player, int droppedExp) {
		this.player = player;
		this.droppedExp = droppedExp;
	}

	public Player getEntity() {
		return player;
	}

	public int getDroppedExp() {
		return droppedExp;
	}

	public void setDroppedExp(int droppedExp) {
		this.droppedExp = droppedExp;
	}
}
