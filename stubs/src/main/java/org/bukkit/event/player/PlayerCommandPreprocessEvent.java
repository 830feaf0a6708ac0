// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Comes before a command that a player types; the message starts with '/'. */
public class PlayerCommandPreprocessEvent extends PlayerEvent {
	private final String message;

	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
