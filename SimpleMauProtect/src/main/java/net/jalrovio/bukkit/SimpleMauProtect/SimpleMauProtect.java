/*
 * Cancels every block break and placement unless the player both has the smp.edit permission or
 * operator status and has switched building on with the plugin's command. The command toggles the
 * player's UUID in an in-memory set that both event handlers read.
 */
package net.jalrovio.bukkit.SimpleMauProtect;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleMauProtect extends JavaPlugin implements Listener {
	public String version;
	public final String name = "SimpleMauProtect", author = "Quellmark77";
	public final String stag = ChatColor.DARK_GREEN + "[" + ChatColor.GREEN + "SimpleMauProtect" + ChatColor.DARK_GREEN + "] " + ChatColor.GRAY,
			errtag = ChatColor.DARK_RED + "[" + ChatColor.RED + "SimpleMauProtect" + ChatColor.DARK_RED + "] " + ChatColor.RED;
	/**
	 * Membership alone grants nothing; the handlers also require the permission or operator check.
	 */
	private Set<UUID> allowBuild = new HashSet<>();

	@Override
	@SuppressWarnings("deprecation")
	public void onEnable() {
		// Without this registration neither handler runs, so nothing is protected.
		this.getServer().getPluginManager().registerEvents(this, this);
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent evt) {
		if (evt.getPlayer().hasPermission("smp.edit") || evt.getPlayer().isOp()) {
			if (allowBuild.contains(evt.getPlayer().getUniqueId())) return;
		}
		// Reached when either condition fails, so an operator who never ran the command is still
		// blocked.
		evt.setCancelled(true);
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent evt) {
		if (evt.getPlayer().hasPermission("smp.edit") || evt.getPlayer().isOp()) {
			if (allowBuild.contains(evt.getPlayer().getUniqueId())) return;
		}
		evt.setCancelled(true);
	}

	@Override
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Non-player senders have no UUID to toggle, so false is returned.
		if (!(sender instanceof Player)) return false;

		Player p = ((Player) sender);

		// Each call flips the state: a second call removes the UUID and ends building.
		if (allowBuild.contains(p.getUniqueId())) {
			allowBuild.remove(p.getUniqueId());
			p.sendMessage(stag + "You can no longer build.");
		} else {
			allowBuild.add(p.getUniqueId());
			p.sendMessage(stag + "You can now build.");
		}
		return true;
	}
}
