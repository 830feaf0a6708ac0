// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
