// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit.plugin;

public interface ServicesManager {
	<T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
