// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit;

/** The materials the plugins and their tests name, with the game's numeric ids. */
public enum Material {
	AIR(0), STONE(1), DIRT(3), COBBLESTONE(4), WOOD(5), GLASS(20), CHEST(54), SIGN_POST(63), WALL_SIGN(68),
	CACTUS(81), IRON_FENCE(101), ENDER_CHEST(130), TRAPPED_CHEST(146), APPLE(260), BOW(261), ARROW(262),
	IRON_SWORD(267), WOOD_SWORD(268), STONE_SWORD(272), DIAMOND_SWORD(276), BOWL(281), MUSHROOM_SOUP(282),
	GOLD_SWORD(283), IRON_HELMET(306), IRON_CHESTPLATE(307), IRON_LEGGINGS(308), IRON_BOOTS(309), SIGN(323),
	COOKED_FISH(350), INK_SACK(351), MELON(360), COOKED_BEEF(364), POTION(373), GLASS_BOTTLE(374),
	CARROT_ITEM(391), BAKED_POTATO(393);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
