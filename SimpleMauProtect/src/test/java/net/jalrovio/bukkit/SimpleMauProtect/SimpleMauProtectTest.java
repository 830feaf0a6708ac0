/*
 * Checks that SimpleMauProtect lets only permitted players build, and only after /build. Ann holds
 * smp.edit, Ben holds nothing and Op is an op; the output is searched for the cancel or success
 * line that follows each echoed break or place.
 */
package net.jalrovio.bukkit.SimpleMauProtect;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import standin.Console;

public class SimpleMauProtectTest {
	private static String run(String lines) throws Exception {
		return Console.run(Files.createTempDirectory("protect").toFile(), "join Ann smp.edit\njoin Ben\njoin Op op\n" + lines,
				new File("target/classes"));
	}

	private static void has(String out, String... parts) {
		for (String part : parts)
			assertTrue(part + " in\n" + out, out.contains(part));
	}

	@Test
	public void buildTogglesBuildMode() throws Exception {
		has(run("Ann /build\nAnn /build\n/build"), "[Ann] §2[§aSimpleMauProtect§2] §7You can now build.",
				"[Ann] §2[§aSimpleMauProtect§2] §7You can no longer build.", "[CONSOLE] §4[§cSimpleMauProtect§4] §cOnly players");
	}

	@Test
	public void editorsAndOpsBuildOnlyInBuildMode() throws Exception {
		// Ann's first break comes before /build and is cancelled; after /build her place and break
		// succeed, and Op needs /build too.
		has(run("break Ann 1 64 1\nAnn /build\nplace Ann 1 64 1 STONE 1 63 1\nbreak Ann 1 64 1\nOp /build\nbreak Op 1 64 1"),
				"> break Ann 1 64 1\nThe breaking was cancelled", "Placed STONE\n> break Ann 1 64 1\nBroken", "> break Op 1 64 1\nBroken");
	}

	@Test
	public void everyoneElseIsRefusedEvenInBuildMode() throws Exception {
		has(run("Ben /build\nbreak Ben 1 64 1\nplace Ben 1 64 1 STONE 1 63 1"), "The breaking was cancelled", "The placing was cancelled");
	}
}
