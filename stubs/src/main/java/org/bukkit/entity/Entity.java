// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit.entity;

import org.bukkit.World;

public interface Entity {
	World getWorld();
}
