package net.jalrovio.bukkit.MauKits.PvPArena;

/**
 * A block's place: its x, y and z and the name of its world.
 */
public class Spot {
	private int x, y, z;
	private String world;
	
	public Spot (int x, int y, int z, String world) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.world = world;
	}
	
	public int getX () {
		return x;
	}
	
	public int getY () {
		return y;
	}
	
	public int getZ () {
		return z;
	}
	
	public String getWorld () {
		return world;
	}
}
