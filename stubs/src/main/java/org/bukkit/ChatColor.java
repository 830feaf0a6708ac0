// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit;

public enum ChatColor {
	BLUE('9'), DARK_GREEN('2'), DARK_RED('4'), GOLD('6'), GRAY('7'), GREEN('a'), AQUA('b'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
