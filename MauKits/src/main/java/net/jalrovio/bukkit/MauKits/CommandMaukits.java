/*
 * Handles four groups of commands, chosen by the alias typed rather than the registered command
 * name: creating a kit from the sender's own inventory and active potion effects, deleting a kit,
 * listing the kits the sender may use, and dropping the sender's selected kit. Kits and selections
 * live on the shared plugin object, through addKit, rmKit, kitNames and the selectedKits map,
 * which the listeners also read.
 */
package net.jalrovio.bukkit.MauKits;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class CommandMaukits implements CommandExecutor {
	MauKits plugin;
	
	public CommandMaukits(MauKits plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Creating a kit needs a player, the create permission and a kit name; with no name given
		// nothing happens and no message is sent.
		if(eqI(label, "createkit", "crkit")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				if(p.hasPermission("maukits.create")) {
					if(args.length > 0) {
						if(!p.getActivePotionEffects().isEmpty())
							plugin.addKit(args[0], new Kit(args[0], p.getInventory(), p.getActivePotionEffects()));
						else plugin.addKit(args[0], new Kit(args[0], p.getInventory(), new ArrayList<PotionEffect>()));
						// The kit is registered before the inventory is wiped, since it is built
						// from the player's current items and effects.
						p.sendMessage(plugin.stag + "Kit §c" + args[0] + "§7 was created succefully!");
						p.getInventory().clear();
						// The armor slots are also set to four AIR stacks, so the player is left
						// with nothing worn.
						p.getInventory().setArmorContents(new ItemStack[] {new ItemStack(Material.AIR),new ItemStack(Material.AIR),new ItemStack(Material.AIR),new ItemStack(Material.AIR)});
					}
				} else sender.sendMessage(plugin.errtag + "You do not have the permission to create kits!");
			} else sender.sendMessage(plugin.errtag + "Kits can be only created in-game.");
			// Returning true for every handled label, even on refusal, keeps the server from
			// printing the command's usage text.
			return true;
		} else if(eqI(label, "deletekit", "delkit", "removekit", "remkit")) {
			if(sender.hasPermission("maukits.delete")) {
				// A missing argument or unknown kit name is silently ignored.
				if(args.length > 0 && plugin.kitNames().contains(args[0])) {
					plugin.rmKit(args[0]);
					sender.sendMessage(plugin.stag + "Kit §c" + args[0] + "§7 was deleted succefully!");
				}
			} else sender.sendMessage(plugin.errtag + "You do not have the permission to delete kits!");
			return true;
		} else if(eqI(label, "maukits", "kits", "maukit", "kit")) {
			sender.sendMessage(plugin.stag + "You have the access to the following kits:");
			String message = "";
			// Only kits whose maukits.kits.<name> permission the sender holds are listed; with
			// kits pvp and archer both allowed the line becomes pvp, archer, and with none it is
			// sent empty.
			for(String s : plugin.kitNames()) if(sender.hasPermission("maukits.kits." + s)) {
				s = "§c" + s + "§6";
				if(message.equals("")) message = s;
				else message = message + ", " + s;
			}
			sender.sendMessage(message);
			sender.sendMessage(plugin.stag + "To select a kit, type /<kitname>");
			return true;
		} else if(eqI(label, "deselect", "desel")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				if(plugin.selectedKits.containsKey(p)) {
					plugin.selectedKits.remove(p);
					p.sendMessage(plugin.stag + "You no longer have a kit selected.");
					p.getInventory().clear();
					p.getInventory().setArmorContents(new ItemStack[] {new ItemStack(Material.AIR),new ItemStack(Material.AIR),new ItemStack(Material.AIR),new ItemStack(Material.AIR)});
				} else p.sendMessage(plugin.errtag + "You haven't selected a kit!");
			} else sender.sendMessage(plugin.errtag + "Only players can deselect the kit.");
			return true;
		}
		return false;
	}
	
	/** Checks whether the label matches any of the given names, ignoring case. */
	private boolean eqI(String label, String...names) {
		for(String candidate : names) if(label.equalsIgnoreCase(candidate)) return true;
		return false;
	}
}
