// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);

	boolean hasPermission(String permission);
}
