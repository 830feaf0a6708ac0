/*
 * Stops blocks being placed against a standing or wall sign whose first line holds the marker that
 * SignChangeListener writes, then resends the player's inventory to the client.
 */
package net.jalrovio.bukkit.InfoSigns.Listeners;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlaceListener implements Listener {

	
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockPlace(final BlockPlaceEvent evt) {
		Block against = evt.getBlockAgainst();
		int blockId = against.getTypeId();
        if (blockId == Material.SIGN_POST.getId() || blockId == Material.WALL_SIGN.getId()) {
			// The cast relies on the id check above.
			Sign sign = (Sign) against.getState();
				if(sign.getLine(0).equalsIgnoreCase("§1§l[Info]")) {
					evt.setCancelled(true);
					evt.getPlayer().updateInventory();
				}
		}
	}
	
}
