/*
 * Keeps hunger from changing in enabled worlds by setting every food level change to 20, the full
 * bar.
 */
package net.jalrovio.bukkit.MauKits.Listeners;

import net.jalrovio.bukkit.MauKits.MauKits;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class FoodListener implements Listener {
	MauKits plugin;
	
	public FoodListener(MauKits plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onFoodChange(FoodLevelChangeEvent evt) {
		if(!plugin.isEnabledIn(evt.getEntity().getWorld().getName())) return;
		evt.setFoodLevel(20);
	}
}
