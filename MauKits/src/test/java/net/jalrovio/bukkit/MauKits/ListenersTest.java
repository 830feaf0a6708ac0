/*
 * Checks MauKits' listeners. Most tests run scripts through MauKitsTest.run, so Admin has built
 * the kit pvp and Ann may use it. The durability test uses Console.start and the door test builds
 * a Server, so both can handle ItemStack and Block objects between lines.
 */
package net.jalrovio.bukkit.MauKits;

import static net.jalrovio.bukkit.MauKits.MauKitsTest.has;
import static net.jalrovio.bukkit.MauKits.MauKitsTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import net.jalrovio.bukkit.MauKits.PvPArena.Arena;
import net.jalrovio.bukkit.MauKits.PvPArena.Spot;
import net.jalrovio.bukkit.MauKits.PvPArena.ToggleBlock;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Test;

import standin.Console;

public class ListenersTest {
	@Test
	public void kitHoldersCannotDropSwordsOrSoup() throws Exception {
		// Cy's kit tools holds only DIRT, and he may drop it. Ann, holding pvp, keeps her
		// DIAMOND_SWORD. Ben has no kit, so his IRON_SWORD drops.
		String out = run("give Admin DIRT\nAdmin /crkit tools\njoin Cy maukits.kits.tools\nCy /tools\ndrop Cy\nAnn /pvp\ndrop Ann\n"
				+ "give Ben IRON_SWORD\ndrop Ben");
		has(out, "> drop Cy\nDIRT x1 durability 0 lies on the ground", "[Ann] §4[§cMauKits§4] §cYou can not drop that item whilst using a kit!",
				"DIAMOND_SWORD x1 durability 0 stays in Ann's inventory", "IRON_SWORD x1 durability 0 lies on the ground");
	}

	@Test
	public void kitHoldersCannotUseTheEnderChest() throws Exception {
		// Ann with a kit is refused, while Ben without one is allowed. Admin is allowed even after
		// selecting pvp.
		has(run("Ann /pvp\nclickinv Ann container.enderchest\nclickinv Ben container.enderchest\nAdmin /pvp\nclickinv Admin container.enderchest"),
				"[Ann] §4[§cMauKits§4] §cNo using enderchests while you have a kit selected.\n[Ann] §6You can use /deselect to deselect the kit.\n"
						+ "The click was cancelled\n> clickinv Ben container.enderchest\nThe click was allowed",
				"> clickinv Admin container.enderchest\nThe click was allowed");
	}

	@Test
	public void aSoupChestIsFilledWhenOpened() throws Exception {
		// Only an inventory titled "§9§lSoup Chest" is filled, with soup in each of slots 0 to 8.
		// A plain "Chest" stays empty.
		has(run("open Ben 9 §9§lSoup Chest\nopen Ben 9 Chest"), "Ben opened §9§lSoup Chest: 0: MUSHROOM_SOUP", "8: MUSHROOM_SOUP",
				"Ben opened Chest: empty");
	}

	@Test
	public void foodStaysFullInEnabledWorldsOnly() throws Exception {
		// In world Ben's food stays 20 after hunger 3. In world_nether, where kits cannot be
		// selected either, it falls to 3.
		has(run("hunger Ben 3\nmove Ben world_nether 0 64 0\nhunger Ben 3"), "Ben's food level is 20\n", "Ben's food level is 3\n");
	}

	@Test
	public void gearGetsItsDurabilityBackUnlessBreakable() throws Exception {
		// The transcript goes to a stream nobody reads, so the assertions look at the items
		// themselves.
		Console console = Console.start(Files.createTempDirectory("kits").toFile(), new ByteArrayOutputStream(), new File("target/classes"));
		for (String line : ("join Ann\njoin Ben\ngive Ann DIAMOND_SWORD\nwear Ann IRON_HELMET AIR AIR IRON_BOOTS\ngive Ben BOW").split("\n"))
			console.line(line);
		Player ann = console.server.getPlayer("Ann"), ben = console.server.getPlayer("Ben");
		// Armour order is boots, leggings, chestplate, helmet. So index 0 is the boots, worn
		// without Breakable, and index 3 is the helmet, worn with it.
		ItemStack[] armour = ann.getInventory().getArmorContents();
		wear(armour[0], false);
		wear(armour[3], true);
		wear(ann.getItemInHand(), false);
		wear(ben.getItemInHand(), true);
		console.line("hit Ann Ben");
		console.line("shoot Ben");
		// After Ann is hit and Ben shoots, the unbreakable boots and sword read 1. The Breakable
		// helmet and bow stay at 50.
		assertEquals(Arrays.asList(1, 50, 1, 50), Arrays.asList((int) armour[0].getDurability(), (int) armour[3].getDurability(),
				(int) ann.getItemInHand().getDurability(), (int) ben.getItemInHand().getDurability()));
		// Ben's bow loses its Breakable lore and Ann's held item becomes a potion whose durability
		// is 8197.
		wear(ben.getItemInHand(), false);
		ann.getInventory().setItem(0, new ItemStack(Material.POTION));
		ann.getItemInHand().setDurability((short) 8197);
		console.line("shoot Ben");
		console.line("hit Ann Ben");
		console.line("move Ann world_nether 0 64 0");
		wear(armour[0], false);
		console.line("hit Ann Ben");
		// The bow, now without Breakable, reads 1. The potion keeps 8197. The boots, worn again in
		// world_nether, stay at 50.
		assertEquals(Arrays.asList(1, 8197, 50), Arrays.asList((int) ben.getItemInHand().getDurability(),
				(int) ann.getItemInHand().getDurability(), (int) armour[0].getDurability()));
	}

	/** Wears the item down to durability 50, with the Breakable lore or without. */
	private static void wear(ItemStack item, boolean breakable) {
		ItemMeta meta = item.getItemMeta();
		// Only the exact lore "§0§lBreakable" marks an item; "Sharp" stands for any other lore.
		meta.setLore(breakable ? Arrays.asList("§0§lBreakable") : Arrays.asList("Sharp"));
		item.setItemMeta(meta);
		// 50 differs from both 0 and the 1 read after a reset, so a reset shows up.
		item.setDurability((short) 50);
	}

	@Test
	public void aKitHoldersDeathPaysTheKillerAndEndsTheKit() throws Exception {
		// Ben kills Ann while she holds pvp. Ben gets $10.0 and Ann loses $5.0, ending at -5.0,
		// and her effects are cleared. Her kit ends, so her next /pvp selects again. Ben then dies
		// without a kit: his SPEED is gone but his balance stays 10.0.
		String out = run("Ann /pvp\nkill Ann Ben\nshow Ann\nshow Ben\nAnn /pvp\neffect Ben SPEED 9\nkill Ben\nshow Ben");
		has(out, "[Ben] §2[§aMauKits§2] §7You got §c$10.0§7 for killing §cAnn§7.", "[Ann] §2[§aMauKits§2] §7You lost §c$5.0§7 because you died.",
				"Ann effects: []\nAnn balance -5.0", "Ben balance 10.0", "> Ann /pvp\n[Ann] §2[§aMauKits§2] §7You selected", "Ben effects: []\nBen balance 10.0");
		// The loss message must not follow Ben's own death.
		assertFalse(out, out.contains("$5.0§7 because you died.\n> kill Ben\n[Ben]"));
	}

	@Test
	public void arenaDoorBlocksToggleBetweenTheirMaterials() throws Exception {
		// The next line reads the world through Bukkit.getServer(), so the Server is made first.
		new Server(Files.createTempDirectory("kits").toFile(), System.out);
		Block block = org.bukkit.Bukkit.getServer().getWorld("world").getBlockAt(3, 64, 3);
		block.setType(Material.IRON_FENCE);
		new Arena().addBlockToDoor(block, Material.AIR);
		ToggleBlock door = new ToggleBlock(new Spot(3, 64, 3, "world"), Material.IRON_FENCE, Material.AIR);
		door.toggle();
		assertEquals(Material.AIR, block.getType());
		// Toggling from IRON_FENCE sets AIR and state 2.
		assertEquals(2, door.getState());
		// State 1 sets the first material.
		door.setState(1);
		assertEquals(Material.IRON_FENCE, block.getType());
		block.setType(Material.STONE);
		// A block of neither material reads state 0.
		assertEquals(0, door.getState());
		// Toggling from state 0 gives the first material.
		door.toggle();
		assertEquals(Material.IRON_FENCE, block.getType());
	}
}
