// Part of the stand-in server (see README.md): the economy that Vault would serve, kept in memory.
package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;

/** Balances by player name, starting at 0. */
public class MemoryEconomy implements Economy {
	private final Map<String, Double> balances = new HashMap<String, Double>();

	public double getBalance(Player player) {
		return balances.containsKey(player.getName()) ? balances.get(player.getName()) : 0;
	}

	public void depositPlayer(Player player, double amount) {
		balances.put(player.getName(), getBalance(player) + amount);
	}

	public void withdrawPlayer(Player player, double amount) {
		depositPlayer(player, -amount);
	}
}
