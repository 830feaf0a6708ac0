/*
 * Answers the inspect command by showing a tag's owner and then either all of its non-empty rows
 * or the single row asked for. Tags are looked up by name in the plugin's shared infotags map, and
 * messages start with the plugin's stag or errtag prefix. Permission is checked before the
 * argument count, and the row argument is checked before the lookup.
 */
package net.jalrovio.bukkit.InfoSigns.Commands;

import net.jalrovio.bukkit.InfoSigns.InfoSigns;
import net.jalrovio.bukkit.InfoSigns.Misc.InfoTag;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Handles /infoinspect <InfoTag> [Row].
 */
public class InfoInspect implements CommandExecutor {
	/**
	 * Shared plugin instance, giving access to the tag map and the message prefixes.
	 */
	InfoSigns plugin;

	public InfoInspect(InfoSigns plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("infoinspect")) {
			if (sender.hasPermission("infotags.inspect")) {
				if (args.length == 1) {
					if (this.plugin.infotags.containsKey(args[0])) {
						InfoTag it = this.plugin.infotags.get(args[0]);
						sender.sendMessage(this.plugin.stag + "InfoTag owner: " + it.getOwner());
						sender.sendMessage(this.plugin.stag + "InfoTag text:");
						// Rows that are null or hold the text "null" are skipped.
						for (String s : it.getLines()) {
							if (s != null && !s.equals("null")) {
								sender.sendMessage(s);
							}
						}
					} else {
						sender.sendMessage(this.plugin.errtag + "There is no InfoTag called \"" + args[0] + "\"");
					}
				} else if (args.length == 2) {
					// matches tests the whole string, so "10" passes and parses to 10, while "0",
					// "01" and "11" are rejected.
					if (!args[1].matches("[1-9]|10")) {
						sender.sendMessage(this.plugin.errtag + "The second argument must be a number between 1 and 10.");
					} else if (this.plugin.infotags.containsKey(args[0])) {
						InfoTag it = this.plugin.infotags.get(args[0]);
						sender.sendMessage(this.plugin.stag + "InfoTag owner: " + it.getOwner());
						sender.sendMessage(this.plugin.stag + "InfoTag text on line " + args[1] + ": ");
						// The second argument is a row number from 1 to 10, checked above.
						sender.sendMessage(it.getText(Integer.parseInt(args[1])));
					} else {
						sender.sendMessage(this.plugin.errtag + "There is no InfoTag called \"" + args[0] + "\"");
					}
				} else {
					sender.sendMessage(this.plugin.errtag + "Usage: /infoinspect <InfoTag>");
				}
			} else {
				sender.sendMessage(this.plugin.errtag + "You can not inspect InfoTags.");
			}
			// Returning true on every path, errors included, stops Bukkit from printing the
			// command's usage text.
			return true;
		}
		return false;
	}
}
