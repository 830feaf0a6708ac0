/*
 * Plugin entry point that keeps every InfoTag in a map keyed by tag name and shares it, with the
 * two chat prefixes, with the command executors and listeners it registers. On enable it reads the
 * TagText config section into that map. On disable it writes the map back under the same keys and
 * saves. The commands change tags through createTag and setTagText, so those changes stay in
 * memory until onDisable runs.
 */
package net.jalrovio.bukkit.InfoSigns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jalrovio.bukkit.InfoSigns.Commands.InfoCreate;
import net.jalrovio.bukkit.InfoSigns.Commands.InfoInspect;
import net.jalrovio.bukkit.InfoSigns.Commands.InfoModify;
import net.jalrovio.bukkit.InfoSigns.Commands.InfoRemove;
import net.jalrovio.bukkit.InfoSigns.Listeners.BlockPlaceListener;
import net.jalrovio.bukkit.InfoSigns.Listeners.SignChangeListener;
import net.jalrovio.bukkit.InfoSigns.Listeners.UseListener;
import net.jalrovio.bukkit.InfoSigns.Misc.InfoTag;

import org.bukkit.plugin.java.JavaPlugin;

public class InfoSigns extends JavaPlugin {
	/**
	 * Keyed by tag name alone, so two owners cannot hold tags of the same name; it stays null
	 * until onEnable fills it.
	 */
	public Map<String, InfoTag> infotags;
	public String errtag;
	public String stag;

	@Override
	public void onEnable() {
		errtag = "§4§l[InfoSigns]§c ";
		stag = "§2§l[InfoSigns]§f ";
		long startTime = System.currentTimeMillis();
		// Writes the bundled config only if none exists yet, so the TagText section read below
		// comes from it on a first start.
		saveDefaultConfig();
		// Config keys have the form "<owner>-<tagname>"
		Map<String, Object> itt = getConfig().getConfigurationSection("TagText").getValues(true);
		infotags = new HashMap<String, InfoTag>();
		for (Map.Entry<String, Object> e : itt.entrySet()) {
			// The part before the first "-" is the owner and the rest is the tag name.
			String[] tntemp = e.getKey().split("-", 2);
			// Example: key "Steve-rules" gives owner "Steve" and tag "rules", and "Steve-my-rules"
			// gives tag "my-rules".
			String tagname = tntemp[1];
			InfoTag tag = new InfoTag(tntemp[0]);
			if (e.getValue() instanceof List<?>) {
				List<?> text = (List<?>) e.getValue();
				// List entries become rows in list order, starting at row 1. A null entry is an
				// empty row.
				int i = 1;
				for (Object o : text) {
					if (o != null)
						tag.setText(i, o + "");
					i += 1;
				}
			} else {
				this.getLogger().severe("Uhm... Something went wrong... Try resetting the configuration :)");
			}
			this.infotags.put(tagname, tag);
		}
		// Each executor and listener gets this instance so it can reach infotags and the message
		// prefixes.
		getCommand("infocreate").setExecutor(new InfoCreate(this));
		getCommand("inforemove").setExecutor(new InfoRemove(this));
		getCommand("infomodify").setExecutor(new InfoModify(this));
		getCommand("infoinspect").setExecutor(new InfoInspect(this));
		getServer().getPluginManager().registerEvents(new UseListener(this), this);
		getServer().getPluginManager().registerEvents(new SignChangeListener(this), this);
		getServer().getPluginManager().registerEvents(new BlockPlaceListener(), this);
		long endTime = System.currentTimeMillis();
		int loadTime = (int) (endTime - startTime);
		this.getLogger().info("InfoSigns 0.2 by ExampleDev Enabled in " + loadTime + "ms.");
	}

	@Override
	public void onDisable() {
		long startTime = System.currentTimeMillis();
		// Removed tags must not come back on the next start.
		this.getConfig().set("TagText", null);
		for (Map.Entry<String, InfoTag> e : this.infotags.entrySet()) {
			List<String> list = new ArrayList<String>();
			// Text equal to the word "null" is stored as an empty row as well.
			for (String s : e.getValue().getLines()) {
				// Rows left null are written as null, so the rows after them keep their numbers.
				list.add(s != null && !s.equals("null") ? s : null);
			}
			// Trailing nulls are dropped, e.g. ["a", null, "b", null, null] is saved as ["a",
			// null, "b"], which onEnable loads back into rows 1 to 3.
			while (!list.isEmpty() && list.get(list.size() - 1) == null)
				list.remove(list.size() - 1);
			// The key is rebuilt as owner-tagname, the form onEnable splits at the first "-".
			this.getConfig().set("TagText." + e.getValue().getOwner() + "-" + e.getKey(), list);
		}
		this.saveConfig();
		long endTime = System.currentTimeMillis();
		int unloadTime = (int) (endTime - startTime);
		this.getLogger().info("InfoSigns 0.2 by ExampleDev Disabled in " + unloadTime + "ms.");
	}

	/**
	 * Replaces any existing tag of that name, discarding its text and owner.
	 */
	public void createTag(String name, String player) {
		this.infotags.put(name, new InfoTag(player));
	}

	/**
	 * Expects the tag to exist; the shown callers check containsKey before calling.
	 */
	public void setTagText(String tagname, int row, String text) {
		this.infotags.get(tagname).setText(row, text);
	}
}
