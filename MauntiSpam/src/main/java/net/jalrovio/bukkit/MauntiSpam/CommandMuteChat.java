/*
 * Toggles the sending player's self-mute by adding or removing their UUID in the plugin's shared
 * set, which ChatListener reads to cancel their messages and drop them as recipients.
 */
package net.jalrovio.bukkit.MauntiSpam;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandMuteChat implements CommandExecutor {
	private MauntiSpam plugin;
	
	public CommandMuteChat(MauntiSpam plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and other non-player senders are ignored without a reply.
		if(!(sender instanceof Player))
			return true;
		Player p = (Player) sender;
		if(plugin.mutedChat.contains(p.getUniqueId())) {
			plugin.mutedChat.remove(p.getUniqueId());
			p.sendMessage(plugin.stag + plugin.format("unmute.self"));
		}
		else {
			plugin.mutedChat.add(p.getUniqueId());
			p.sendMessage(plugin.stag + plugin.format("mute.self"));
		}
		return true;
	}
}
