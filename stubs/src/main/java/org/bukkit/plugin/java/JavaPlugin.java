// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements CommandExecutor {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private URLClassLoader loader;
	private ConfigurationSection config;
	private final Map<String, Command> commands = new LinkedHashMap<String, Command>();

	/** Called by the server once it has made the plugin from its plugin.yml, before onEnable. */
	public void init(Server server, PluginDescriptionFile description, File dataFolder, URLClassLoader loader) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.loader = loader;
		ConfigurationSection yml = description.yml.getConfigurationSection("commands");
		if (yml != null)
			for (String name : yml.getValues(false).keySet()) {
				List<String> aliases = yml.getStringList(name + ".aliases");
				if (aliases.isEmpty() && yml.getString(name + ".aliases") != null)
					aliases.add(yml.getString(name + ".aliases"));
				commands.put(name, new Command(name, aliases, yml.getString(name + ".usage"), yml.getString(name + ".permission"), this));
			}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		// A plain logger named after the plugin, whereas Bukkit gives one PluginLogger that
		// prefixes messages with the plugin name.
		return Logger.getLogger(description.getName());
	}

	public Command getCommand(String name) {
		// Finds only the exact names in plugin.yml, so an alias gives null here, while Bukkit's
		// lookup also finds a command by its aliases.
		return commands.get(name);
	}

	public Collection<Command> getCommands() {
		return new ArrayList<Command>(commands.values());
	}

	public ConfigurationSection getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	/** Reads config.yml from the data folder, with the jar's config.yml as defaults. */
	public void reloadConfig() {
		File file = new File(dataFolder, "config.yml");
		try {
			config = ConfigurationSection.load(file.exists() ? file.toURI().toURL() : null,
					ConfigurationSection.load(loader.findResource("config.yml"), null));
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}

	public void saveConfig() {
		getConfig().save(new File(dataFolder, "config.yml"));
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	/** Copies a file of the jar to the data folder, unless it is there and replace is false. */
	public void saveResource(String name, boolean replace) {
		File file = new File(dataFolder, name);
		URL resource = loader.findResource(name);
		if (resource == null)
			throw new IllegalArgumentException("The plugin has no " + name);
		// Returns silently here, while Bukkit logs a warning that the file already exists.
		if (file.exists() && !replace)
			return;
		dataFolder.mkdirs();
		try (InputStream in = resource.openStream()) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
