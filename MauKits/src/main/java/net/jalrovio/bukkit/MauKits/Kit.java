package net.jalrovio.bukkit.MauKits;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

/**
 * A kit: copies of a player's items, armour and potion effects. They are copied because the
 * inventory is cleared right after the kit is made.
 */
public class Kit {
	private String name;
	private ItemStack[] contents, armor;
	private List<PotionEffect> effects;
	
	public Kit(String name, PlayerInventory inventory, Collection<PotionEffect> effects) {
		this.name = name;
		this.contents = copy(inventory.getContents());
		this.armor = copy(inventory.getArmorContents());
		this.effects = new ArrayList<PotionEffect>(effects);
	}
	
	public String getName() {
		return name;
	}
	
	/** Puts the kit's items and armour in place of the player's, and adds its effects. */
	public void give(Player p) {
		p.getInventory().setContents(copy(contents));
		p.getInventory().setArmorContents(copy(armor));
		for(PotionEffect effect : effects) p.addPotionEffect(effect);
	}
	
	private static ItemStack[] copy(ItemStack[] items) {
		ItemStack[] copy = new ItemStack[items.length];
		for(int i = 0; i < items.length; i++) if(items[i] != null) copy[i] = items[i].clone();
		return copy;
	}
}
