/*
 * Handles /infomodify, which sets one row of an existing InfoTag to text built from the remaining
 * arguments and hands it to the plugin's setTagText. The row is checked to be an integer from 1 to
 * 10 before the tag's existence or the sender's permissions are looked at. Holders of the others
 * permission may edit any tag, and holders of the plain permission only tags whose owner matches
 * their name, ignoring case.
 */
package net.jalrovio.bukkit.InfoSigns.Commands;

import net.jalrovio.bukkit.InfoSigns.InfoSigns;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class InfoModify implements CommandExecutor {
	InfoSigns plugin;

	public InfoModify(InfoSigns plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("infomodify")) {
			// At least three arguments are needed: the tag name, the row, and at least one word of
			// text.
			if (args.length > 2) {
				int row;
				try {
					row = Integer.parseInt(args[1]);
				} catch (NumberFormatException e) {
					sender.sendMessage(this.plugin.errtag + "The second argument must be a number between 1 and 10.");
					return true;
				}
				// Out-of-range rows such as 0 or 11 stop here, so the later parseInt of args[1]
				// cannot fail and yields the same value as row.
				if (row < 1 || row > 10) {
					sender.sendMessage(this.plugin.errtag + "The second argument must be a number between 1 and 10.");
					return true;
				}
				if (this.plugin.infotags.containsKey(args[0])) {
					if (sender.hasPermission("infosigns.modify.others")) {
						String text = "";
						// Words from the third argument on are joined with single spaces, and the
						// first is taken as is so the text has no leading space, e.g. "Hello",
						// "there" becomes "Hello there".
						for (int i = 2; i < args.length; i++) {
							if (text == "") {
								text = args[i];
							} else {
								text = text + " " + args[i];
							}
						}
						// With the colors permission each & becomes the § color prefix, so "&aHi"
						// is stored as "§aHi".
						if (sender.hasPermission("infosigns.colors")) {
							text = text.replaceAll("&", "§");
						}
						this.plugin.setTagText(args[0], Integer.parseInt(args[1]), text);
						sender.sendMessage(this.plugin.stag + "Modified " + args[0] + " row #" + args[1] + ". New text: " + text);
					} else if (sender.hasPermission("infosigns.modify")) {
						// Ownership is compared ignoring case, the same way InfoCreate checks it.
						if (this.plugin.infotags.get(args[0]).getOwner().equalsIgnoreCase(sender.getName())) {
							String text = "";
							for (int i = 2; i < args.length; i++) {
								if (text == "") {
									text = args[i];
								} else {
									text = text + " " + args[i];
								}
							}
							if (sender.hasPermission("infosigns.colors")) {
								text = text.replaceAll("&", "§");
							}
							this.plugin.setTagText(args[0], Integer.parseInt(args[1]), text);
							sender.sendMessage(this.plugin.stag + "Modified " + args[0] + " row #" + args[1] + ". New text: " + text);
						} else {
							sender.sendMessage(this.plugin.errtag + "That is not your own InfoTag. You can only modify your own infotags.");
						}
					} else {
						sender.sendMessage(this.plugin.errtag + "You do not have the permissions to modify InfoTags.");
					}
				} else {
					sender.sendMessage(this.plugin.errtag + "There is no InfoTag called " + args[0] + ".");
				}
			} else {
				sender.sendMessage(this.plugin.errtag + "Usage: /infomodify <InfoTag> <Row> <Text>");
			}
			return true;
		}
		return false;
	}
}
