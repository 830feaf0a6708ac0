// Stand-in for Vault's economy API: Vault is not here (see README.md).
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {
	double getBalance(Player player);

	void depositPlayer(Player player, double amount);

	void withdrawPlayer(Player player, double amount);
}
