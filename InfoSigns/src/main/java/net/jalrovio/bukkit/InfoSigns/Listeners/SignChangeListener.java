/*
 * Turns a newly written sign into an info sign by replacing its first line with a marker, once the
 * InfoTag named on its second line passes the checks.
 */
package net.jalrovio.bukkit.InfoSigns.Listeners;

import net.jalrovio.bukkit.InfoSigns.InfoSigns;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignChangeListener implements Listener {

	InfoSigns plugin;
	public SignChangeListener(InfoSigns instance) {
		plugin = instance;
	}
	
	@EventHandler
	public void onSignChange(SignChangeEvent evt) {
		// Either plain or marker text is accepted, ignoring case.
		if(evt.getLine(0).equalsIgnoreCase("[info]") || evt.getLine(0).equalsIgnoreCase("§1§l[info]")) {
			// Holders of the others permission skip the ownership check and need only an existing
			// tag.
			if(!evt.getPlayer().hasPermission("infosigns.createsign.others")) {
				if(evt.getPlayer().hasPermission("infosigns.createsign")) {
					if(plugin.infotags.containsKey(evt.getLine(1))) {
						// Owner and player name are compared ignoring case; every failure only
						// messages the player and leaves the event uncancelled.
						if(plugin.infotags.get(evt.getLine(1)).getOwner().equalsIgnoreCase(evt.getPlayer().getName())) {
							evt.setLine(0, "§1§l[Info]");
						}
						else {
							evt.getPlayer().sendMessage(plugin.errtag + "That InfoTag is not yours.");
						}
					}
					else {
						evt.getPlayer().sendMessage(plugin.errtag + "The InfoTag does not exist. You can create one with /infocreate <name> [owner]");
					}
				}
				else {
					evt.getPlayer().sendMessage(plugin.errtag + "You do not have permissions to create an InfoSign");
				}
			}
			else {
				if(plugin.infotags.containsKey(evt.getLine(1))) {
					evt.setLine(0, "§1§l[Info]");
				}
				else {
					evt.getPlayer().sendMessage(plugin.errtag + "The InfoTag does not exist. You can create one with /infocreate <name> [owner]");
				}
			}
		}
	}
}
