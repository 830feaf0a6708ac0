/*
 * Checks kill payouts, the broadcast of a streak that ends, and deaths without another killer.
 * Each run joins Ann and Ben and sets Ann's level to 6. That 6 is the streak shown in the
 * broadcast, so the level acts as the streak count.
 */
package net.jalrovio.bukkit.MauKillstreak;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import standin.Console;

public class MauKillstreakTest {
	private static String run(String lines) throws Exception {
		return Console.run(Files.createTempDirectory("killstreak").toFile(), "join Ann\njoin Ben\nset Ann level 6\n" + lines,
				new File("target/classes"));
	}

	private static void has(String out, String... parts) {
		for (String part : parts)
			assertTrue(part + " in\n" + out, out.contains(part));
	}

	@Test
	public void aKillPaysTheKillerAndEndsTheVictimsStreak() throws Exception {
		// In "kill Ann Ben" Ann dies and Ben is the killer. Ben gets $100 and level 1. Ann drops 0
		// experience and ends at level 0.
		has(run("kill Ann Ben\nshow Ben\nshow Ann"), "[CONSOLE] §aBen§b päätti §aAnn§b:n 6 tapon putken", "[Ann] §9Sinut tappoi §2Ben",
				"[Ben] §9Tapoit §2Ann:n§9 ja sait §2$100§9!", "Ann died and dropped 0 experience", "Ben at world 0.0 64.0 0.0 facing 0.0 0.0, health 20.0, food 20, saturation 5.0, level 1",
				"Ben balance 100.0", "saturation 5.0, level 0\nAnn holds");
	}

	@Test
	public void aShortStreakIsNotBroadcast() throws Exception {
		// Ann's level is set to 4 first. Ben is still paid, but unlike a streak of 6 this one is
		// not broadcast.
		String out = run("set Ann level 4\nkill Ann Ben");
		has(out, "[Ben] §9Tapoit");
		assertFalse(out, out.contains("putken"));
	}

	@Test
	public void aSelfKillChangesNothingButTheExperience() throws Exception {
		// A self-kill and a death with no killer both drop 0 experience. Ann's level stays 6, her
		// balance stays 0.0, and no killed-by message is sent.
		String out = run("kill Ann Ann\nkill Ann\nshow Ann");
		has(out, "Ann died and dropped 0 experience\n> kill Ann\nAnn died and dropped 0 experience", "level 6", "Ann balance 0.0");
		assertFalse(out, out.contains("Sinut"));
	}
}
