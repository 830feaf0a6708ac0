package net.jalrovio.bukkit.MauntiSpam;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandReload implements CommandExecutor {
	private MauntiSpam plugin;
	
	public CommandReload(MauntiSpam plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The language and the settings are both read from config.yml, so it is read first.
		plugin.reloadConfig();
		plugin.reloadI18n();
		plugin.reloadSettings();
		sender.sendMessage(plugin.stag + plugin.format("reloaded"));
		return true;
	}
}
