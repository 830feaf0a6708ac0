/*
 * Checks MauSoup's added recipes, eating soup, and the refill chest. eat builds a script that
 * gives Ann one soup, sets her health, food and saturation, right-clicks and shows her state. When
 * config is not null it is written to plugins/MauSoup/config.yml before the run.
 */
package net.jalrovio.bukkit.MauSoup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import standin.Console;

public class MauSoupTest {
	private static String run(String config, String lines) throws Exception {
		File root = Files.createTempDirectory("soup").toFile();
		if (config != null) {
			new File(root, "plugins/MauSoup").mkdirs();
			Files.write(new File(root, "plugins/MauSoup/config.yml").toPath(), config.getBytes("UTF-8"));
		}
		return Console.run(root, "join Ann\n" + lines, new File("target/classes"));
	}

	/** Ann eats a soup of that name (none for "") from the given health, food and saturation. */
	private static String eat(String name, int health, int food, int saturation) throws Exception {
		// The name is passed after the count of 1. An empty name leaves a plain MUSHROOM_SOUP.
		return run(null, "give Ann MUSHROOM_SOUP 1 " + name + "\nset Ann health " + health + "\nset Ann food " + food
				+ "\nset Ann saturation " + saturation + "\nclick Ann\nshow Ann");
	}

	private static void has(String out, String... parts) {
		for (String part : parts)
			assertTrue(part + " in\n" + out, out.contains(part));
	}

	@Test
	public void theFiveSoupsAreAddedAsRecipes() throws Exception {
		has(run(null, ""), "Recipe added: MUSHROOM_SOUP x1 \"§fCacti Juice\" durability 0 from [BOWL, CACTUS, CACTUS]",
				"\"§fChocolate Milk\" durability 0 from [BOWL, INK_SACK:3]", "\"§aFruit Salad\" durability 0 from [BOWL, APPLE, MELON, CARROT_ITEM]",
				"\"§3Fish Soup\" durability 0 from [BOWL, COOKED_FISH:-1, BAKED_POTATO]", "\"§6Beef Stew\" durability 0 from [BOWL, COOKED_BEEF, BAKED_POTATO]");
	}

	@Test
	public void soupHealsSevenOrUpToMaxAndBecomesABowl() throws Exception {
		// Below full health soup heals 7: 10+7=17, and 15+7 is capped at 20. Food and saturation
		// do not change, and the soup becomes a BOWL.
		has(eat("", 10, 5, 0), "health 17.0, food 5, saturation 0.0", "Ann holds BOWL x1 durability 0\n");
		has(eat("", 15, 5, 0), "health 20.0, food 5, saturation 0.0");
	}

	@Test
	public void atFullHealthSoupFeeds() throws Exception {
		// At health 20 soup adds 7 to food and 7 to saturation, each capped at 20: food 10 to 17
		// with saturation 3 to 10, food 12 to 19 with saturation 13 to 20, food 15 to 20 with
		// saturation 2 to 9.
		has(eat("", 20, 10, 3), "health 20.0, food 17, saturation 10.0");
		has(eat("", 20, 12, 13), "food 19, saturation 20.0");
		has(eat("", 20, 15, 2), "food 20, saturation 9.0");
		// At full food too the soup is not eaten, so nothing changes and Ann still holds the soup.
		has(eat("", 20, 20, 2), "food 20, saturation 2.0", "Ann holds MUSHROOM_SOUP");
	}

	@Test
	public void namedSoupsGiveTheirBonus() throws Exception {
		// Fish Soup heals 7 and raises saturation from 0 to 20. Beef Stew heals 7 and raises food
		// from 5 to 20. Fruit Salad adds REGENERATION for 15 ticks.
		has(eat("§3Fish Soup", 10, 5, 0), "health 17.0, food 5, saturation 20.0", "Ann holds BOWL x1 durability 0\n");
		has(eat("§6Beef Stew", 10, 5, 0), "health 17.0, food 20, saturation 0.0");
		has(eat("§aFruit Salad", 10, 5, 0), "Ann effects: [REGENERATION 15 ticks level 1]");
	}

	@Test
	public void aTrappedChestOpensARefillChestUnlessDisabled() throws Exception {
		String lines = "block 1 64 1 TRAPPED_CHEST\nclick Ann 1 64 1";
		// Clicking a TRAPPED_CHEST opens a "§6Refill Chest" with soup from slot 0 through slot 35.
		// With enable-chests false it does not appear.
		has(run(null, lines), "Ann opened §6Refill Chest: 0: MUSHROOM_SOUP x1 durability 0", "35: MUSHROOM_SOUP x1");
		String out = run("enable-chests: false", lines);
		assertFalse(out, out.contains("Refill Chest"));
	}
}
