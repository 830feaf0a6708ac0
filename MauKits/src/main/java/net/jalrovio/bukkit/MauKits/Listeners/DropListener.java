/*
 * Stops players who have a kit selected, in enabled worlds, from dropping swords or mushroom soup,
 * using a fixed set of materials built in the constructor.
 */
package net.jalrovio.bukkit.MauKits.Listeners;

import java.util.HashSet;
import java.util.Set;

import net.jalrovio.bukkit.MauKits.MauKits;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class DropListener implements Listener {
	MauKits plugin;
	/**
	 * Materials that may not be dropped while a kit is selected; anything else drops normally.
	 */
	Set<Material> nodropping;
	
	public DropListener(MauKits plugin) {
		this.plugin = plugin;
		nodropping = new HashSet<>();
		nodropping.add(Material.WOOD_SWORD);
		nodropping.add(Material.STONE_SWORD);
		nodropping.add(Material.IRON_SWORD);
		nodropping.add(Material.GOLD_SWORD);
		nodropping.add(Material.DIAMOND_SWORD);
		nodropping.add(Material.MUSHROOM_SOUP);
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onItemDrop(PlayerDropItemEvent evt) {
		if(!plugin.isEnabledIn(evt.getPlayer().getWorld().getName())) return;
		if(plugin.selectedKits.containsKey(evt.getPlayer()))
			if(nodropping.contains(evt.getItemDrop().getItemStack().getType())) {
				evt.setCancelled(true);
				evt.getPlayer().sendMessage(plugin.errtag + "You can not drop that item whilst using a kit!");
				// Resends the inventory to the client so it shows the cancelled item still held.
				evt.getPlayer().updateInventory();
			}
	}
}
