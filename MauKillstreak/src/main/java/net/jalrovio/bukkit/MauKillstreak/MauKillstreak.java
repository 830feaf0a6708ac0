/*
 * Tracks player kill streaks in experience levels and pays killers through a Vault economy.
 * onEnable looks up the Economy provider and registers this class as a listener. Each player death
 * then drops no experience, and a kill by another player raises the killer's level, pays 100, and
 * resets the victim's level to zero.
 */
package net.jalrovio.bukkit.MauKillstreak;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class MauKillstreak extends JavaPlugin implements Listener {
	
	private String version;
	private final String name = "MauKillstreak";
	private final String author = "ExampleDev";
	/**
	 * Set once in onEnable and used in onPlayerDeath for the reward deposit.
	 */
	private Economy econ;
	
	@Override
	public void onEnable() {
		long st = System.currentTimeMillis();
		this.version = getDescription().getVersion();
		RegisteredServiceProvider<Economy> econrsp = getServer().getServicesManager().getRegistration(Economy.class);
		this.econ = econrsp.getProvider();
		getServer().getPluginManager().registerEvents(this, this);
		int et = (int) (System.currentTimeMillis() - st);
		getLogger().info(name + " v" + version + " by " + author + " enabled in " + et + "ms.");
	}
	
	@EventHandler(ignoreCancelled = true)
	public void onPlayerDeath(PlayerDeathEvent evt) {
		// Runs before the killer check, so every death drops no experience orbs.
		evt.setDroppedExp(0);
		Player kill = evt.getEntity().getKiller();
		if (kill != null) {
			// On self-kill the method returns with no reward, and the victim keeps its level.
			if (kill.equals(evt.getEntity()))
				return;
			// The level is the streak counter, so four kills give level 4.
			kill.setLevel(kill.getLevel() + 1);
			econ.depositPlayer(kill, 100);
			// The victim's level is used as the kill streak counter
			if (evt.getEntity().getLevel() >= 5)
				Bukkit.broadcastMessage(ChatColor.GREEN + kill.getName() + ChatColor.AQUA + " päätti " + ChatColor.GREEN + evt.getEntity().getName() + ChatColor.AQUA + ":n " + evt.getEntity().getLevel() + " tapon putken");
			evt.getEntity().sendMessage(ChatColor.BLUE + "Sinut tappoi " + ChatColor.DARK_GREEN + kill.getName());
			kill.sendMessage(ChatColor.BLUE + "Tapoit " + ChatColor.DARK_GREEN + evt.getEntity().getName() + ":n" + ChatColor.BLUE + " ja sait " + ChatColor.DARK_GREEN + '$' + 100 + ChatColor.BLUE + "!");
			// The reset comes after the broadcast, which therefore still reports the ended streak,
			// such as 7, before the level becomes 0.
			evt.getEntity().setLevel(0);
		}
	}
}
