// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** A player of the in-memory server: what it holds, and what it is told, printed. */
public class Player implements HumanEntity, CommandSender {
	private final Server server;
	private final String name;
	private final boolean op;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private Location location;
	private double health = 20;
	private int food = 20, level;
	private float saturation = 5;
	public Player killer;

	public Player(Server server, String name, boolean op, Set<String> permissions, Location location) {
		this.server = server;
		this.name = name;
		this.op = op;
		this.permissions = permissions;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	/**
	 * Derived from the name the way an offline-mode server does, so the same name always gives the
	 * same id.
	 */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public void sendMessage(String message) {
		server.out.println("[" + name + "] " + message);
	}

	public void kickPlayer(String reason) {
		server.out.println(name + " was kicked: " + reason);
		server.quit(this);
	}

	public void updateInventory() {
		server.out.println(name + "'s inventory was resent");
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public void teleport(Player target) {
		teleport(target.getLocation());
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Always slot 0 here, whereas in Bukkit it is the slot the player has selected.
	 */
	public ItemStack getItemInHand() {
		return inventory.getItem(0);
	}

	public void openInventory(Inventory inventory) {
		if (!server.callEvent(new InventoryOpenEvent(this, inventory)).isCancelled())
			server.out.println(name + " opened " + inventory.getName() + ": " + inventory);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects.values());
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public double getHealth() {
		return health;
	}

	/**
	 * A fixed 20 here, whereas a Bukkit player's maximum health can be changed.
	 */
	public double getMaxHealth() {
		return 20;
	}

	/**
	 * There is no range check here, whereas Bukkit throws an IllegalArgumentException for a value
	 * below 0 or above the maximum.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public int getFoodLevel() {
		return food;
	}

	public void setFoodLevel(int food) {
		this.food = food;
	}

	public float getSaturation() {
		return saturation;
	}

	public void setSaturation(float saturation) {
		this.saturation = saturation;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public Player getKiller() {
		return killer;
	}

	@Override
	public String toString() {
		return name + " at " + location + ", health " + health + ", food " + food + ", saturation " + saturation
				+ ", level " + level + "\n" + name + " holds " + getItemInHand() + "\n" + name + " inventory: " + inventory
				+ "\n" + name + " armour: " + inventory.armour() + "\n" + name + " effects: " + effects.values();
	}
}
