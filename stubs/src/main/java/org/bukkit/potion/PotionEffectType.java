// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, SLOW, INCREASE_DAMAGE, JUMP, REGENERATION, DAMAGE_RESISTANCE, FIRE_RESISTANCE, INVISIBILITY, WEAKNESS, POISON
}
