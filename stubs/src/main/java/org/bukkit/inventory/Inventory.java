// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	private final String name;
	protected final ItemStack[] contents;

	public Inventory(int size, String name) {
		this.contents = new ItemStack[size];
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return contents.length;
	}

	public ItemStack getItem(int index) {
		return contents[index];
	}

	public void setItem(int index, ItemStack item) {
		contents[index] = item;
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public void setContents(ItemStack[] items) {
		System.arraycopy(items, 0, contents, 0, items.length);
	}

	public void clear() {
		Arrays.fill(contents, null);
	}

	/** The items that are there, slot by slot. */
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < contents.length; i++)
			if (contents[i] != null)
				s.append(s.length() == 0 ? "" : ", ").append(i).append(": ").append(contents[i]);
		return s.length() == 0 ? "empty" : s.toString();
	}
}
