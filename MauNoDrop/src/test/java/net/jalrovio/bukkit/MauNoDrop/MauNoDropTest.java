/*
 * Checks which dropped items MauNoDrop lets go. Bowls, soup and glass bottles leave the inventory
 * but show as "is gone" rather than on the ground. Any other item stays in the inventory, which is
 * then resent. When config is not null it is written to plugins/MauNoDrop/config.yml before the
 * run.
 */
package net.jalrovio.bukkit.MauNoDrop;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import standin.Console;

public class MauNoDropTest {
	private static String run(String config, String lines) throws Exception {
		File root = Files.createTempDirectory("nodrop").toFile();
		if (config != null) {
			new File(root, "plugins/MauNoDrop").mkdirs();
			Files.write(new File(root, "plugins/MauNoDrop/config.yml").toPath(), config.getBytes("UTF-8"));
		}
		// Only Ann joins. Each script gives her the item to drop.
		return Console.run(root, "join Ann\n" + lines, new File("target/classes"));
	}

	private static void has(String out, String... parts) {
		for (String part : parts)
			assertTrue(part + " in\n" + out, out.contains(part));
	}

	@Test
	public void bowlsAndSoupDropButNoItemSpawns() throws Exception {
		has(run(null, "give Ann BOWL\ndrop Ann\ngive Ann MUSHROOM_SOUP\ndrop Ann\ngive Ann GLASS_BOTTLE\ndrop Ann"),
				"BOWL x1 durability 0 is gone", "MUSHROOM_SOUP x1 durability 0 is gone", "GLASS_BOTTLE x1 durability 0 is gone");
	}

	@Test
	public void otherDropsAreRefusedAndTheInventoryResentNextTick() throws Exception {
		// DIRT stays in Ann's hand, and the resent-inventory line follows the refusal.
		has(run(null, "give Ann DIRT\ndrop Ann\nshow Ann"), "DIRT x1 durability 0 stays in Ann's inventory\nAnn's inventory was resent",
				"Ann holds DIRT");
	}

	@Test
	public void soupStaysWithTheSettingOff() throws Exception {
		// With allow-soup-drop false, soup is refused like any other item, while bowls are not
		// covered by this test.
		has(run("allow-soup-drop: false", "give Ann MUSHROOM_SOUP\ndrop Ann"), "MUSHROOM_SOUP x1 durability 0 stays in Ann's inventory");
	}
}
