/*
 * Shows an InfoTag's text when a permitted player right-clicks a sign whose first line holds the
 * marker; the tag is looked up by the sign's second line.
 */
package net.jalrovio.bukkit.InfoSigns.Listeners;

import net.jalrovio.bukkit.InfoSigns.InfoSigns;
import net.jalrovio.bukkit.InfoSigns.Misc.InfoTag;

import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class UseListener implements Listener {
	InfoSigns plugin;

	public UseListener(InfoSigns instance) {
		plugin = instance;
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent evt) {
		if(evt.getPlayer().hasPermission("infosigns.usesign")) {
			if(evt.getAction() == Action.RIGHT_CLICK_BLOCK) {
				Material material = evt.getClickedBlock().getType();
				if(material.equals(Material.WALL_SIGN) || material.equals(Material.SIGN_POST)) {
					Player player = evt.getPlayer();
					// This cast relies on the material check above.
					Sign sign = (Sign) evt.getClickedBlock().getState();
					if(sign.getLine(0).equalsIgnoreCase("§1§l[Info]")) {
						// The second line is used as the key exactly as written on the sign.
						if(plugin.infotags.containsKey(sign.getLine(1))) {
							InfoTag tag = plugin.infotags.get(sign.getLine(1));
							for(String s:tag.getLines()) {
								// Unset rows come back as null and are skipped, as are rows
								// holding the literal text null.
								if(s != null && !s.equals("null")) {
									player.sendMessage(s);
								}
							}
							return;
						}
						else {
							player.sendMessage(plugin.errtag + "Sorry, the InfoTag specified in that sign does not exist.");
						}
					}
				}
			}
		}
	}
}
