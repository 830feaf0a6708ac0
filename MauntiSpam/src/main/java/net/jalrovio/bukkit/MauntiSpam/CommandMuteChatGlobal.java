/*
 * Toggles the server-wide chat mute flag that ChatListener checks and announces the new state to
 * everyone, naming whoever ran the command. Any sender, console included, can flip it; players
 * with the mute-chat bypass permission keep talking.
 */
package net.jalrovio.bukkit.MauntiSpam;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandMuteChatGlobal implements CommandExecutor {
	private MauntiSpam plugin;
	
	public CommandMuteChatGlobal(MauntiSpam plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(plugin.muted) {
			plugin.muted = false;
			Bukkit.broadcastMessage(plugin.stag + plugin.format("unmute.global", sender.getName()));
		}
		else {
			plugin.muted = true;
			Bukkit.broadcastMessage(plugin.stag + plugin.format("mute.global", sender.getName()));
		}
		return true;
	}
}
