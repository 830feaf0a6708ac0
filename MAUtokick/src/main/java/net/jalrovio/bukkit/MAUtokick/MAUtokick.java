/*
 * Bukkit plugin that, when autokick is enabled, rejects logins with a configured message; settings
 * are read once in onEnable, so later config edits apply only after it runs again.
 */
package net.jalrovio.bukkit.MAUtokick;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class MAUtokick extends JavaPlugin implements Listener {

    boolean enabled, kickOps;
    String kickmsg;

    public void onEnable() {
        saveDefaultConfig();
        enabled = getConfig().getBoolean("enable-autokick");
        kickOps = getConfig().getBoolean("kick-ops");
        kickmsg = getConfig().getString("kick-message");
        // Turns & color codes into Minecraft's § formatting codes.
        kickmsg = kickmsg.replaceAll("&", "§");
        // "/br/" in the configured message marks a line break
        kickmsg = kickmsg.replaceAll("/br/", "\n");
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onPlayerLogin(PlayerLoginEvent evt) {
        if (enabled) { 
            // Ops are let in only while kick-ops is false; everyone else is kicked.
            if (evt.getPlayer().isOp() && !kickOps) evt.allow();
            else evt.disallow(PlayerLoginEvent.Result.KICK_OTHER, kickmsg);
        }
    }
}
