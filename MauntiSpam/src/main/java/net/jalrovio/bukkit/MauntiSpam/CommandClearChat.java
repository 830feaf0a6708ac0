/*
 * Clears chat for every online player by sending 150 blank-looking lines; players holding the
 * clear-chat bypass permission get only a notice instead.
 */
package net.jalrovio.bukkit.MauntiSpam;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandClearChat implements CommandExecutor {
	private MauntiSpam plugin;
	
	public CommandClearChat(MauntiSpam plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		for(Player p : plugin.getServer().getOnlinePlayers()) {
			if(p.hasPermission("mauntispam.clearchat.bypass"))
				p.sendMessage(plugin.format("clear.bypassed"));
			else {
				for(int i = 0; i < 50; i++) {
					p.sendMessage("");
					p.sendMessage(" ");
					p.sendMessage("  ");
				}
				p.sendMessage(plugin.format("cleared"));
			}
		}
		// Returning true keeps Bukkit from printing the command's usage text.
		return true;
	}
}
