/*
 * Settles money when a player with a selected kit dies in an enabled world: the killer, if any, is
 * paid moneyOnKill whether or not they use a kit, the victim loses moneyOnDeath, and the victim's
 * selection is cleared.
 */
package net.jalrovio.bukkit.MauKits.Listeners;

import net.jalrovio.bukkit.MauKits.MauKits;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.potion.PotionEffect;

public class PlayerDeathListener implements Listener {
	MauKits plugin;
	
	public PlayerDeathListener(MauKits plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent evt) {
		if(plugin.isEnabledIn(evt.getEntity().getWorld().getName()) && plugin.selectedKits.containsKey(evt.getEntity())) {
			if(evt.getEntity().getKiller() != null) {
				plugin.getEcon().depositPlayer(evt.getEntity().getKiller(), plugin.moneyOnKill());
				evt.getEntity().getKiller().sendMessage(plugin.stag + "You got §c$" + plugin.moneyOnKill() + "§7 for killing §c" + evt.getEntity().getName() + "§7.");
			}
			plugin.getEcon().withdrawPlayer(evt.getEntity(), plugin.moneyOnDeath());
			evt.getEntity().sendMessage(plugin.stag + "You lost §c$" + plugin.moneyOnDeath() + "§7 because you died.");
			plugin.selectedKits.remove(evt.getEntity());
		}
		// Potion effects are stripped on every death, including outside enabled worlds and without
		// a kit.
		for(PotionEffect effect : evt.getEntity().getActivePotionEffects())
			evt.getEntity().removePotionEffect(effect.getType());
	}
}
