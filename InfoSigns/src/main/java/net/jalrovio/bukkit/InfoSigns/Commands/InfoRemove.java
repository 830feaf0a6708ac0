/*
 * Handles /inforemove, deleting a tag from the plugin's shared map by name. Holders of the others
 * permission may remove any tag and are told its former owner. Holders of the plain permission may
 * remove only tags whose owner matches their name, ignoring case. The removal lives only in memory
 * until the plugin rewrites its config on disable.
 */
package net.jalrovio.bukkit.InfoSigns.Commands;

import net.jalrovio.bukkit.InfoSigns.InfoSigns;
import net.jalrovio.bukkit.InfoSigns.Misc.InfoTag;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class InfoRemove implements CommandExecutor {
	InfoSigns plugin;

	public InfoRemove(InfoSigns plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("inforemove")) {
			// Exactly one argument, the tag name, which is matched case-sensitively as a map key.
			if (args.length == 1) {
				if (this.plugin.infotags.containsKey(args[0])) {
					InfoTag it = this.plugin.infotags.get(args[0]);
					if (sender.hasPermission("infosigns.removetag.others")) {
						// The owner is read before removal so the message can still name it.
						String owner = it.getOwner();
						this.plugin.infotags.remove(args[0]);
						sender.sendMessage(this.plugin.stag + "Removed InfoTag " + args[0] + " which was owned by " + owner + ".");
					} else if (sender.hasPermission("infosigns.removetag")) {
						if (it.getOwner().equalsIgnoreCase(sender.getName())) {
							this.plugin.infotags.remove(args[0]);
							sender.sendMessage(this.plugin.stag + "Removed InfoTag " + args[0] + " which was owned by you.");
						}
					} else {
						sender.sendMessage(this.plugin.errtag + "You do not have the permission to remove InfoTags.");
					}
				} else {
					sender.sendMessage(this.plugin.errtag + "That InfoTag does not exist.");
				}
			} else {
				sender.sendMessage(this.plugin.errtag + "Usage: /inforemove <InfoTag>");
			}
			return true;
		}
		return false;
	}
}
