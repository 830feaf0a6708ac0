/*
 * Stops item entities from appearing and cancels player item drops, except bowls, glass bottles
 * and, when the config allows it, mushroom soup. onEnable reads the soup setting before
 * registering the listener, so the drop handler sees the configured value.
 */
package net.jalrovio.bukkit.MauNoDrop;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class MauNoDrop extends JavaPlugin implements Listener {
    
    /**
     * Holds true only until onEnable overwrites it from the config.
     */
    boolean soupDrop = true;
    
    @Override public void onEnable() {
        // Writes the bundled config if none exists, so the key below can be found.
        saveDefaultConfig();
        soupDrop = getConfig().getBoolean("allow-soup-drop");
        getServer().getPluginManager().registerEvents(this, this);
    }
    
    @EventHandler
    public void onItemSpawn(ItemSpawnEvent evt) {
        // Cancels every item spawn, whatever its source.
        evt.setCancelled(true);
    }
    
    @EventHandler
    public void onItemDrop(PlayerDropItemEvent evt) {
        final Material m = evt.getItemDrop().getItemStack().getType();
        // These items return uncancelled; soup passes only when soupDrop is true.
        if (m.equals(Material.BOWL) || m.equals(Material.GLASS_BOTTLE) || (soupDrop && m.equals(Material.MUSHROOM_SOUP)))
            return;
        
        evt.setCancelled(true);
        final Player p = evt.getPlayer();
        // Resync the client's inventory on the next tick so the cancelled drop reappears
        getServer().getScheduler().runTaskLater(this, new Runnable() {
            @Override
            public void run() {
            p.updateInventory();
        }}, 1);
    }
}
