/*
 * Loads configuration and translations, compiles the chat patterns and holds the shared state that
 * the listener and commands read: the global mute flag, the self-mute set and the pattern
 * collections. onEnable writes the default config before reloadI18n and reloadSettings read it,
 * then registers a single ChatListener. reloadSettings rebuilds the patterns and rebinds the
 * command executors each time it runs.
 */
package net.jalrovio.bukkit.MauntiSpam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import net.jalrovio.bukkit.MauBukLib.I18n;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class MauntiSpam extends JavaPlugin implements I18n.Internationalizer {
	// Misc
	private I18n i18n;
	
	public String version;
	
	public boolean muted = false;
	/**
	 * Self-muted players. ChatListener cancels their messages and removes them from every
	 * message's recipients. Commands change it while chat threads read it.
	 */
	public Set<UUID> mutedChat = ConcurrentHashMap.newKeySet();
	
	/**
	 * Literal, case-insensitive word swaps applied to every sender's chat.
	 */
	public Map<Pattern, String> wordReplace;
	
	/**
	 * Regex replacements sorted by the "1|", "2|" or "3|" prefix of their config key and applied
	 * to non-op chat in that tier order.
	 */
	public Map<Pattern, String> regexRepl1, regexRepl2, regexRepl3;
	public Map<Pattern, String> wordDeny;
	public List<Pattern> regexDeny;
	
	public final String name = "MauntiSpam", author = "PluginAuthor";
	/**
	 * stag prefixes normal notices and errtag prefixes error notices sent to players.
	 */
	public final String stag = ChatColor.DARK_GREEN + "[" + ChatColor.GREEN + name + ChatColor.DARK_GREEN + "] " + ChatColor.GRAY, errtag = ChatColor.DARK_RED + "[" + ChatColor.RED + name + ChatColor.DARK_RED + "] " + ChatColor.RED;
	
	@Override
	public void onEnable() {
		long st = System.currentTimeMillis();
		
		version = getDescription().getVersion();
		
		saveDefaultConfig();
		
		reloadI18n();
		reloadSettings();
		// Registered once: every reload would otherwise add a further ChatListener.
		getServer().getPluginManager().registerEvents(new ChatListener(this), this);
		
		int et = (int) (System.currentTimeMillis() - st);
		getLogger().info(name + " v" + version + " by " + author + " enabled in " + et + "ms.");
	}
	
	public void reloadI18n() {
		// Passing true overwrites both language files in the data folder on every load.
		saveResource("en_US.lang", true);
		saveResource("fi_FI.lang", true);
		try {
			i18n = new I18n(getDataFolder(), getConfig().getString("language"));
		} catch(Throwable e) {
			e.printStackTrace();
		}
	}
	
	public void reloadSettings() {
		// WORD REPLACE //
		wordReplace = new HashMap<Pattern, String>();
		Map<String, Object> temp = getConfig().getConfigurationSection("word-replace").getValues(false);
		for(Map.Entry<String, Object> e : temp.entrySet())
			wordReplace.put(Pattern.compile("(?i)" + Pattern.quote(e.getKey())), e.getValue().toString().replace('&', '§').replace("§§", "&"));
			
		// DENY //
		if(regexDeny != null) regexDeny.clear();
		else regexDeny = new ArrayList<Pattern>();
		for(String s : getConfig().getStringList("regex-deny"))
			regexDeny.add(Pattern.compile(s.replace('¤', '.').replace('£', '§').replace("§§", "£")));
		
		// REGEX REPLACE //
		regexRepl1 = new HashMap<Pattern, String>();
		regexRepl2 = new HashMap<Pattern, String>();
		regexRepl3 = new HashMap<Pattern, String>();
		temp = getConfig().getConfigurationSection("regex-replace").getValues(false);
		for(Map.Entry<String, Object> e : temp.entrySet()) {
			// The two-character tier prefix is stripped before compiling; a key without a 1|, 2|
			// or 3| prefix is compiled but stored nowhere.
			Pattern key = Pattern.compile(e.getKey().substring(2).replace('¤', '.').replace('£', '§').replace("§§", "£"));
			String value = e.getValue().toString().replace('&', '§').replace("§§", "&");
			if(e.getKey().startsWith("1|"))
				regexRepl1.put(key, value);
			else if(e.getKey().startsWith("2|"))
				regexRepl2.put(key, value);
			else if(e.getKey().startsWith("3|"))
				regexRepl3.put(key, value);
		}
		
		getCommand("clearchat").setExecutor(new CommandClearChat(this));
		getCommand("mutechat").setExecutor(new CommandMuteChat(this));
		getCommand("mutechatglobal").setExecutor(new CommandMuteChatGlobal(this));
		getCommand("mauntispam").setExecutor(new CommandReload(this));
	}
	
	@Override
	public String format(String node, Object... replace) {
		return i18n.format(node, replace);
	}
}
