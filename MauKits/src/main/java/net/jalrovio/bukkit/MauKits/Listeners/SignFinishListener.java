/*
 * Turns a sign whose first line reads [maukit], in any case, into a kit sign when its second line
 * names a known kit, restyling the first line; otherwise the second line is recolored and the
 * placer is told no such kit exists.
 */
package net.jalrovio.bukkit.MauKits.Listeners;

import net.jalrovio.bukkit.MauKits.MauKits;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignFinishListener implements Listener {
	MauKits plugin;
	public SignFinishListener(MauKits plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onSignFinish(SignChangeEvent evt) {
		if(!plugin.isEnabledIn(evt.getPlayer().getWorld().getName())) return;
		if(evt.getLine(0).equalsIgnoreCase("[maukit]")) {
			if(plugin.kitNames().contains(evt.getLine(1))) {
				evt.setLine(0, "§c[§aMauKit§c]");
				evt.getPlayer().sendMessage(plugin.stag + "Created a kit sign!");
			} else {
				evt.setLine(1, "§c" + evt.getLine(1));
				evt.getPlayer().sendMessage(plugin.stag + "No such kit!");
			}
		}
	}
}
