/*
 * On each entity-damage-by-entity event in a world the plugin enables, sets a durability value of
 * 1 on the damaged player's armor, and on the held item when a player dealt the damage. Any item
 * whose lore contains the breakable marker is left unchanged. The plugin instance given at
 * construction decides which worlds are enabled.
 */
package net.jalrovio.bukkit.MauKits.Listeners;

import net.jalrovio.bukkit.MauKits.MauKits;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class DamageListener implements Listener {
	MauKits plugin;
	
	public DamageListener(MauKits plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerDamage(EntityDamageByEntityEvent evt) {
		// Events in worlds the plugin reports as not enabled are ignored before any item is
		// touched.
		if(!plugin.isEnabledIn(evt.getEntity().getWorld().getName())) return;
		if(evt.getEntity() instanceof Player) {
			final Player p = (Player) evt.getEntity();
			// Reset armor durability unless its lore marks it as breakable
			ItemStack[] armor = p.getInventory().getArmorContents();
			for(int i = 0; i < armor.length; i++) {
				if(armor[i] != null) {
					if(armor[i].hasItemMeta()) {
						if(armor[i].getItemMeta().hasLore()) {
							// Only an exact matching lore line keeps an item's durability; items
							// without meta or lore are always set to 1.
							if(!armor[i].getItemMeta().getLore().contains("§0§lBreakable")) armor[i].setDurability((short) 1);
						} else armor[i].setDurability((short) 1);
					} else armor[i].setDurability((short) 1);
				}
			}
			p.getInventory().setArmorContents(armor);
			// The held item is reset only when a player did the damage. Potions are skipped
			// because their durability value selects the potion kind.
			if(evt.getDamager() instanceof Player && p.getItemInHand() != null
					&& !p.getItemInHand().getType().equals(Material.POTION)) {
				if(p.getItemInHand().hasItemMeta()) {
					if(p.getItemInHand().getItemMeta().hasLore()) {
						if(!p.getItemInHand().getItemMeta().getLore().contains("§0§lBreakable")) p.getItemInHand().setDurability((short) 1);
					} else p.getItemInHand().setDurability((short) 1);
				} else p.getItemInHand().setDurability((short) 1);
			}
		}
	}
}
