/*
 * Keeps bows from wearing out in enabled worlds: each time a player shoots, the item in their hand
 * gets its durability value set to 1.
 */
package net.jalrovio.bukkit.MauKits.Listeners;

import net.jalrovio.bukkit.MauKits.MauKits;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;

public class ArrowShootListener implements Listener {
	MauKits plugin;
	public ArrowShootListener(MauKits plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onArrowShoot(EntityShootBowEvent evt) {
		if(!plugin.isEnabledIn(evt.getEntity().getWorld().getName())) return;
		if(evt.getEntity() instanceof Player) {
			Player p = (Player) evt.getEntity();
			// Reset the bow's durability unless its lore marks it as breakable
			if(p.getItemInHand() != null) {
				if(p.getItemInHand().hasItemMeta()) {
					if(p.getItemInHand().getItemMeta().hasLore()) {
						// Only an item whose lore holds this exact line keeps its wear; items with
						// no meta or no lore are always reset.
						if(!p.getItemInHand().getItemMeta().getLore().contains("§0§lBreakable")) p.getItemInHand().setDurability((short) 1);
					} else p.getItemInHand().setDurability((short) 1);
				} else p.getItemInHand().setDurability((short) 1);
			}
		}
	}
}
