// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

/** Queued tasks run once the current console line has been handled. */
public interface BukkitScheduler {
	void runTask(JavaPlugin plugin, Runnable task);

	void runTaskLater(JavaPlugin plugin, Runnable task, long delay);
}
