/*
 * Switches one world block between two stored materials. Each method looks the block up again
 * through the server, using the Spot's world name and coordinates. States 1 and 2 stand for the
 * first and second material, and 0 means the block holds neither. The material setters change only
 * the stored pair and leave the block itself alone.
 */
package net.jalrovio.bukkit.MauKits.PvPArena;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;

public class ToggleBlock {
	private Spot							location;
	private Material	tog1, tog2;
	
	public ToggleBlock (Spot location, Material tog1, Material tog2) {
		this.location = location;
		this.tog1 = tog1;
		this.tog2 = tog2;
	}
	
	public void toggle () {
		Block block = Bukkit.getServer().getWorld(location.getWorld()).getBlockAt(location.getX(), location.getY(), location.getZ());
		// A block holding neither material is reset to the first one.
		if (block.getType().equals(tog1))
			block.setType(tog2);
		else if (block.getType().equals(tog2))
			block.setType(tog1);
		else block.setType(tog1);
	}
	
	public int getState () {
		Block block = Bukkit.getServer().getWorld(location.getWorld()).getBlockAt(location.getX(), location.getY(), location.getZ());
		if (block.getType().equals(tog1))
			return 1;
		if (block.getType().equals(tog2))
			return 2;
		return 0;
	}
	
	/**
	 * Any value other than 1, including 0, writes the second material.
	 */
	public void setState (int state) {
		Block block = Bukkit.getServer().getWorld(location.getWorld()).getBlockAt(location.getX(), location.getY(), location.getZ());
		if (state == 1)
			block.setType(tog1);
		else block.setType(tog2);
	}
	
	public void setMat1 (Material mat) {
		tog1 = mat;
	}
	
	public void setMat2 (Material mat) {
		tog2 = mat;
	}
	
	public Material getMat1 () {
		return tog1;
	}
	
	public Material getMat2 () {
		return tog2;
	}
}
