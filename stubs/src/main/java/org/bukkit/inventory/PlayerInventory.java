// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit.inventory;

import java.util.Arrays;

/** 36 slots, slot 0 being the held item, and four armour slots: boots, leggings, chestplate, helmet. */
public class PlayerInventory extends Inventory {
	private ItemStack[] armour = new ItemStack[4];

	public PlayerInventory() {
		super(36, "container.inventory");
	}

	public ItemStack[] getArmorContents() {
		return armour.clone();
	}

	public void setArmorContents(ItemStack[] items) {
		armour = items.clone();
	}

	public String armour() {
		return Arrays.toString(armour);
	}
}
