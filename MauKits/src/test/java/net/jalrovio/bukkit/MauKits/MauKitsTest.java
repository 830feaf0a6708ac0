/*
 * Checks the kit commands, selecting a kit by name or by sign, deselecting, and kit signs. KIT
 * builds the kit pvp from Admin's items, armour and effects. It then joins Ann with
 * maukits.kits.pvp and Ben with no permissions. run and has are package-private so that
 * ListenersTest can reuse them.
 */
package net.jalrovio.bukkit.MauKits;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import standin.Console;

public class MauKitsTest {
	/** Admin makes the kit pvp: a sword, a soup, a helmet, boots and speed. */
	static final String KIT = "join Admin op\ngive Admin DIAMOND_SWORD\ngive Admin MUSHROOM_SOUP\nwear Admin IRON_HELMET AIR AIR IRON_BOOTS\n"
			+ "effect Admin SPEED 60\nAdmin /crkit pvp\njoin Ann maukits.kits.pvp\njoin Ben\n";

	static String run(String lines) throws Exception {
		return Console.run(Files.createTempDirectory("kits").toFile(), KIT + lines, new File("target/classes"));
	}

	static void has(String out, String... parts) {
		for (String part : parts)
			assertTrue(part + " in\n" + out, out.contains(part));
	}

	@Test
	public void createkitSavesTheInventoryAndClearsIt() throws Exception {
		// /crkit leaves Admin's inventory empty. Ben lacks the permission, and the console is
		// refused because kits are made only in-game. Ann gets the sword in slot 0, the soup in
		// slot 1, and the armour with boots first and helmet last.
		has(run("show Admin\nBen /createkit x\n/createkit x\nAnn /pvp\nshow Ann"), "[Admin] §2[§aMauKits§2] §7Kit §cpvp§7 was created succefully!",
				"Admin inventory: empty", "[Ben] §4[§cMauKits§4] §cYou do not have the permission to create kits!",
				"[CONSOLE] §4[§cMauKits§4] §cKits can be only created in-game.", "Ann inventory: 0: DIAMOND_SWORD x1 durability 0, 1: MUSHROOM_SOUP",
				"Ann armour: [IRON_BOOTS x1 durability 0, null, null, IRON_HELMET x1 durability 0]", "Ann effects: [SPEED 1200 ticks level 1]");
	}

	@Test
	public void kitsListsThePermittedKits() throws Exception {
		// /kits and /kit list the permitted kits, one per line. Ben has none, so his line is
		// empty.
		has(run("Ann /kits\nBen /kit"), "[Ann] §cpvp§6\n", "[Ben] §2[§aMauKits§2] §7You have the access to the following kits:\n[Ben] \n");
	}

	@Test
	public void deletekitRemovesAKit() throws Exception {
		// /delkit and /removekit both delete. Once pvp is gone, Ann's /pvp is no longer caught and
		// falls through as an unknown command.
		String out = run("Ben /delkit pvp\nAdmin /removekit pvp\nAnn /pvp");
		has(out, "[Ben] §4[§cMauKits§4] §cYou do not have the permission to delete kits!", "Kit §cpvp§7 was deleted succefully!",
				"[Ann] Unknown command");
		// The usage text must not appear, so /removekit with a name counts as a valid call.
		assertFalse(out, out.contains("/removekit <name>"));
	}

	@Test
	public void aKitIsSelectedByItsNameWithItsPermissionInAnEnabledWorld() throws Exception {
		// Ben lacks maukits.kits.pvp. Ann's /pvp in world_nether is not caught and is unknown
		// there. Back in world it selects the kit, and a second /pvp is refused until /deselect.
		String out = run("Ben /pvp\nmove Ann world_nether 0 64 0\nAnn /pvp\nmove Ann world 0 64 0\nAnn /pvp\nAnn /pvp\nshow Ann");
		has(out, "[Ben] §4[§cMauKits§4] §cYou do not have the permission to use the kit §cpvp", "> Ann /pvp\n[Ann] Unknown command",
				"[Ann] §2[§aMauKits§2] §7You selected the kit §cpvp§7.", "[Ann] §4[§cMauKits§4] §cYou already have a kit selected!",
				"Ann holds DIAMOND_SWORD");
		assertFalse(out, out.contains("Ben holds"));
	}

	@Test
	public void aKitSignSelectsItsKit() throws Exception {
		// "[maukit]" is rewritten to the "§c[§aMauKit§c]" header that onKitSign looks for, with
		// the kit name on the second line. Ben is refused by permission and Ann gets the sword.
		has(run("sign Admin 1 64 1 [maukit]/pvp//\nclick Ben 1 64 1\nclick Ann 1 64 1\nshow Ann"), "Sign at 1 64 1: §c[§aMauKit§c] | pvp",
				"[Ben] §4[§cMauKits§4] §cYou do not have the permission", "[Ann] §2[§aMauKits§2] §7You selected the kit §cpvp", "Ann holds DIAMOND_SWORD");
	}

	@Test
	public void deselectEmptiesTheInventory() throws Exception {
		// /deselect empties the inventory and armour. /desel without a kit selected is refused.
		has(run("Ann /pvp\nAnn /deselect\nshow Ann\nAnn /desel"), "[Ann] §2[§aMauKits§2] §7You no longer have a kit selected.",
				"Ann inventory: empty\nAnn armour: [AIR", "[Ann] §4[§cMauKits§4] §cYou haven't selected a kit!");
	}

	@Test
	public void anUnknownKitOnASignTurnsRed() throws Exception {
		// A sign naming an unknown kit keeps its header as typed and gets its name line turned
		// red.
		has(run("sign Admin 1 64 1 [maukit]/pvp//\nsign Admin 2 64 1 [MauKit]/nope//"), "[Admin] §2[§aMauKits§2] §7Created a kit sign!",
				"[Admin] §2[§aMauKits§2] §7No such kit!\nSign at 2 64 1: [MauKit] | §cnope");
	}
}
