// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** A command from a plugin.yml. Without an executor of its own the plugin runs it. */
public class Command {
	private final String name;
	public final List<String> aliases;
	public final String usage, permission;
	public final JavaPlugin plugin;
	public CommandExecutor executor;

	public Command(String name, List<String> aliases, String usage, String permission, JavaPlugin plugin) {
		this.name = name;
		this.aliases = aliases;
		this.usage = usage;
		this.permission = permission;
		this.plugin = plugin;
		this.executor = plugin;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
