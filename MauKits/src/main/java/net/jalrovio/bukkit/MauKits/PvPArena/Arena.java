package net.jalrovio.bukkit.MauKits.PvPArena;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

/**
 * Holds the two player spawns, the spectator spawn and the door blocks.
 */
public class Arena {
	private Location													spawn1, spawn2, spectate;
	
	private List<ToggleBlock>	blocks		= new ArrayList<>();													// blocks belonging to the arena's doors, each with its two materials
	
	/*
	 * get/setP1Spawn: gets/sets the spawn Location of P1
	 * same for P2 and the spectator spawn
	 */
	
	// Check if everything is set
	public boolean isReady () {
		// All three locations must be set; setting any back to null makes the arena not ready
		// again.
		if (spawn1 != null && spawn2 != null && spectate != null) return true;
		return false;
	}

	
	public Location getP1Spawn () {
		return spawn1;
	}
	
	public void setP1Spawn (Location spawn1) {
		this.spawn1 = spawn1;
	}
	
	public Location getP2Spawn () {
		return spawn2;
	}
	
	public void setP2Spawn (Location spawn2) {
		this.spawn2 = spawn2;
	}
	
	public Location getSpecSpawn () {
		return spectate;
	}
	
	public void setSpecSpawn (final Location spectate) {
		this.spectate = spectate;
	}
	
	/*
	 * Adds a toggleable block to the arena's doors
	 * @param Spot in world
	 * @param Material for the first state
	 * @param Material for the second state
	 */
	public void addBlockToDoor (Spot location, Material tog1, Material tog2) {
		blocks.add(new ToggleBlock(location, tog1, tog2));
	}
	
	public void addBlockToDoor (Block block, Material tog2) {
		// The block's current type becomes the first material, so the door reads as state 1 as it
		// stands when added.
		addBlockToDoor(new Spot(block.getX(), block.getY(), block.getZ(), block.getWorld().getName()), block.getType(), tog2);
	}
}
