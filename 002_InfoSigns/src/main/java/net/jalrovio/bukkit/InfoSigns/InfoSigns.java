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

/**
 * Main plugin class. Tags are held in memory by tag name and are read from and written back to the
 * config section "TagText".
 */
public class InfoSigns extends JavaPlugin {
	/**
	 * The key is the tag name only. The owner is kept inside each InfoTag.
	 */
	public Map<String, InfoTag> infotags;
	public String errtag;
	public String stag;

	@Override
	public void onEnable() {
		errtag = "§4§l[InfoSigns]§c ";
		stag = "§2§l[InfoSigns]§f ";
		long startTime = System.currentTimeMillis();
		saveDefaultConfig();
		// Config keys have the form "<owner>-<tagname>"
		Map<String, Object> itt = getConfig().getConfigurationSection("TagText").getValues(true);
		infotags = new HashMap<String, InfoTag>();
		for (Map.Entry<String, Object> e : itt.entrySet()) {
			// The part before the first "-" is the owner and the part after it is the tag name.
			// Any further parts are ignored.
			String[] tntemp = e.getKey().split("-");
			String tagname = tntemp[1];
			InfoTag tag = new InfoTag(tntemp[0]);
			if (e.getValue() instanceof List<?>) {
				List<?> text = (List<?>) e.getValue();
				// List entries become rows in list order, starting at row 1.
				int i = 1;
				for (Object o : text) {
					tag.setText(i, o + "");
					i += 1;
				}
			} else {
				this.getLogger().severe("Uhm... Something went wrong... Try resetting the configuration :)");
			}
			// A tag whose value is not a list is still stored, with no text.
			this.infotags.put(tagname, tag);
		}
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
		long endTime = System.currentTimeMillis();
		// Removed tags must not come back on the next start.
		this.getConfig().set("TagText", null);
		// Each tag is written as "TagText.<owner>-<tagname>" so onEnable can split it back into
		// owner and name.
		for (Map.Entry<String, InfoTag> e : this.infotags.entrySet()) {
			List<String> list = new ArrayList<String>();
			for (String s : e.getValue().getLines()) {
				// Rows left null are not written to the saved list.
				if (s != null && s != "null") {
					list.add(s);
				}
			}
			this.getConfig().set("TagText." + e.getValue().getOwner() + "-" + e.getKey(), list);
		}
		this.saveConfig();
		int unloadTime = (int) (endTime - startTime);
		this.getLogger().info("InfoSigns 0.2 by ExampleDev Disabled in " + unloadTime + "ms.");
	}

	/**
	 * Replaces any existing tag with that name, discarding its owner and text.
	 */
	public void createTag(String name, String player) {
		this.infotags.put(name, new InfoTag(player));
	}

	/**
	 * The tag must already exist. Callers check containsKey before calling this.
	 */
	public void setTagText(String tagname, int row, String text) {
		InfoTag temp = this.infotags.get(tagname);
		temp.setText(row, text);
		this.infotags.put(tagname, temp);
	}
}
