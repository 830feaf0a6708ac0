// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit.event;

/** Handlers run in this order. */
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
