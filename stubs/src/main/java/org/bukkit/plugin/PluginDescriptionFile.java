// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit.plugin;

import org.bukkit.configuration.ConfigurationSection;

/** A plugin's plugin.yml. */
public class PluginDescriptionFile {
	public final ConfigurationSection yml;

	public PluginDescriptionFile(ConfigurationSection yml) {
		this.yml = yml;
	}

	public String getName() {
		return yml.getString("name");
	}

	public String getVersion() {
		return yml.getString("version");
	}

	public String getMain() {
		return yml.getString("main");
	}
}
