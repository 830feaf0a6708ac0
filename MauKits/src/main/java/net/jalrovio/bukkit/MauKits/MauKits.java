package net.jalrovio.bukkit.MauKits;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.jalrovio.bukkit.MauKits.Listeners.ArrowShootListener;
import net.jalrovio.bukkit.MauKits.Listeners.ChestListener;
import net.jalrovio.bukkit.MauKits.Listeners.DamageListener;
import net.jalrovio.bukkit.MauKits.Listeners.DropListener;
import net.jalrovio.bukkit.MauKits.Listeners.FoodListener;
import net.jalrovio.bukkit.MauKits.Listeners.PlayerDeathListener;
import net.jalrovio.bukkit.MauKits.Listeners.SignFinishListener;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class. Kits are held in memory by name. A kit is selected by typing /<kitname> or by
 * right-clicking a kit sign, and stays selected until /deselect or death.
 */
public class MauKits extends JavaPlugin implements Listener {
	public final String name = "MauKits";
	public final String stag = ChatColor.DARK_GREEN + "[" + ChatColor.GREEN + name + ChatColor.DARK_GREEN + "] " + ChatColor.GRAY, errtag = ChatColor.DARK_RED + "[" + ChatColor.RED + name + ChatColor.DARK_RED + "] " + ChatColor.RED;
	
	public Map<Player, Kit> selectedKits = new HashMap<Player, Kit>();
	private Map<String, Kit> kits = new HashMap<String, Kit>();
	private Economy econ;
	
	@Override
	public void onEnable() {
		saveDefaultConfig();
		// Needs a Vault Economy provider registered before this plugin enables.
		econ = getServer().getServicesManager().getRegistration(Economy.class).getProvider();
		CommandMaukits executor = new CommandMaukits(this);
		getCommand("createkit").setExecutor(executor);
		getCommand("deletekit").setExecutor(executor);
		getCommand("maukits").setExecutor(executor);
		getCommand("deselect").setExecutor(executor);
		getServer().getPluginManager().registerEvents(this, this);
		getServer().getPluginManager().registerEvents(new ArrowShootListener(this), this);
		getServer().getPluginManager().registerEvents(new ChestListener(this), this);
		getServer().getPluginManager().registerEvents(new DamageListener(this), this);
		getServer().getPluginManager().registerEvents(new DropListener(this), this);
		getServer().getPluginManager().registerEvents(new FoodListener(this), this);
		getServer().getPluginManager().registerEvents(new PlayerDeathListener(this), this);
		getServer().getPluginManager().registerEvents(new SignFinishListener(this), this);
	}
	
	public void addKit(String name, Kit kit) {
		kits.put(name, kit);
	}
	
	public void rmKit(String name) {
		kits.remove(name);
	}
	
	public Set<String> kitNames() {
		return kits.keySet();
	}
	
	/** True for the worlds listed under "worlds" in config.yml. */
	public boolean isEnabledIn(String world) {
		return getConfig().getStringList("worlds").contains(world);
	}
	
	public Economy getEcon() {
		return econ;
	}
	
	public double moneyOnKill() {
		return getConfig().getDouble("money-on-kill");
	}
	
	public double moneyOnDeath() {
		return getConfig().getDouble("money-on-death");
	}
	
	/** Kit names are no registered commands, so "/<kitname>" is caught before it would be run. */
	@EventHandler
	public void onKitCommand(PlayerCommandPreprocessEvent evt) {
		String kit = evt.getMessage().substring(1).split(" ")[0];
		if(kits.containsKey(kit) && isEnabledIn(evt.getPlayer().getWorld().getName())) {
			evt.setCancelled(true);
			selectKit(evt.getPlayer(), kit);
		}
	}
	
	/** A kit sign, as SignFinishListener marks it, selects the kit named on its second line. */
	@EventHandler
	public void onKitSign(PlayerInteractEvent evt) {
		if(evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getState() instanceof Sign
				&& isEnabledIn(evt.getPlayer().getWorld().getName())) {
			Sign sign = (Sign) evt.getClickedBlock().getState();
			if(sign.getLine(0).equals("§c[§aMauKit§c]") && kits.containsKey(sign.getLine(1)))
				selectKit(evt.getPlayer(), sign.getLine(1));
		}
	}
	
	/** Gives the kit to a player who holds "maukits.kits.<name>" and has no kit selected yet. */
	public void selectKit(Player p, String kit) {
		if(!p.hasPermission("maukits.kits." + kit))
			p.sendMessage(errtag + "You do not have the permission to use the kit §c" + kit + "§c!");
		else if(selectedKits.containsKey(p))
			p.sendMessage(errtag + "You already have a kit selected! Use /deselect first.");
		else {
			Kit selected = kits.get(kit);
			selected.give(p);
			selectedKits.put(p, selected);
			p.sendMessage(stag + "You selected the kit §c" + selected.getName() + "§7.");
		}
	}
}
