/*
 * Guards kit play around containers: it blocks enderchest clicks for players who have a kit
 * selected, and turns any inventory whose title contains the soup-chest marker into a full stock
 * of single mushroom soups each time it is opened.
 */
package net.jalrovio.bukkit.MauKits.Listeners;

import net.jalrovio.bukkit.MauKits.MauKits;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.ItemStack;

public class ChestListener implements Listener {
	MauKits plugin;
	public ChestListener(MauKits plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onEnderchest(InventoryClickEvent evt) {
		if(!plugin.isEnabledIn(evt.getWhoClicked().getWorld().getName())) return;
		// Enderchests are recognized by the inventory's name string; holders of maukits.enderchest
		// are let through before the kit check.
		if(evt.getWhoClicked() instanceof Player && evt.getInventory().getName().equals("container.enderchest")) {
			Player p = (Player) evt.getWhoClicked();
			if(p.hasPermission("maukits.enderchest"))
				return;
			if(plugin.selectedKits.containsKey(p)) {
				evt.setCancelled(true);
				p.sendMessage(plugin.errtag + "No using enderchests while you have a kit selected.");
				p.sendMessage("§6You can use /deselect to deselect the kit.");
			}
		}
	}
	
	@EventHandler
	public void onChestAccess(InventoryOpenEvent evt) {
		// No enabled-world check is made here, and every slot is refilled with one soup on each
		// open.
		if(evt.getInventory().getName().contains("§9§lSoup Chest")) {
			evt.getInventory().clear();
			for(int i = 0; i < evt.getInventory().getSize(); i++) evt.getInventory().setItem(i, new ItemStack(Material.MUSHROOM_SOUP, 1));
		}
	}
}
