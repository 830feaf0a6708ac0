// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}

	public void setLore(List<String> lore) {
		// Keeps the caller's list, which clones then share, whereas Bukkit's meta copies the lore
		// in.
		this.lore = lore;
	}

	public boolean hasLore() {
		return lore != null && !lore.isEmpty();
	}

	@Override
	public ItemMeta clone() {
		try {
			return (ItemMeta) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public String toString() {
		return (hasDisplayName() ? "\"" + displayName + "\"" : "") + (hasLore() ? " lore " + lore : "");
	}
}
