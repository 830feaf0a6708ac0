// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit.event.entity;

import org.bukkit.entity.Item;
import org.bukkit.event.Event;

public class ItemSpawnEvent extends Event {
	private final Item item;

	public ItemSpawnEvent(Item item) {
		this.item = item;
	}

	public Item getEntity() {
		return item;
	}
}
