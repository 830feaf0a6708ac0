/*
 * Handles the /infocreate command by adding a new, empty InfoTag to the plugin's shared tag map
 * through createTag. The tag goes either to a named owner or to the player who runs the command.
 * The two-argument form needs the others permission and overwrites any tag of that name, while the
 * one-argument form is for players only and refuses a name held by someone else.
 */
package net.jalrovio.bukkit.InfoSigns.Commands;

import net.jalrovio.bukkit.InfoSigns.InfoSigns;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class InfoCreate implements CommandExecutor {
	InfoSigns plugin;

	public InfoCreate(InfoSigns plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("infocreate")) {
			// Two arguments are name then owner, e.g. "/infocreate rules Steve" makes tag "rules"
			// owned by Steve.
			if (args.length == 2) {
				if (sender.hasPermission("infosigns.createtag.others")) {
					this.plugin.createTag(args[0], args[1]);
					sender.sendMessage(this.plugin.stag + "Created tag " + args[0] + " in " + args[1] + "'s name.");
				} else {
					sender.sendMessage(this.plugin.errtag + "You can not create InfoTags for others.");
				}
			} else if (args.length == 1 && (sender instanceof Player)) {
				if (sender.hasPermission("infosigns.createtag")) {
					// Tag names match exactly but owners ignore case, so re-creating your own tag
					// is allowed and resets it to a fresh InfoTag with no text.
					if (this.plugin.infotags.containsKey(args[0]) && !this.plugin.infotags.get(args[0]).getOwner().equalsIgnoreCase(sender.getName())) {
						sender.sendMessage(this.plugin.errtag + "There is already an InfoTag called \"" + args[0] + "\" owned by someone else.");
						return true;
					}
					this.plugin.createTag(args[0], sender.getName());
					sender.sendMessage(this.plugin.stag + "Created tag " + args[0] + " in your name.");
				} else {
					sender.sendMessage(this.plugin.errtag + "You can not create InfoTags");
				}
			} else {
				sender.sendMessage(this.plugin.errtag + "Usage: /infocreate <Name> [Owner]");
			}
			return true;
		}
		return false;
	}
}
