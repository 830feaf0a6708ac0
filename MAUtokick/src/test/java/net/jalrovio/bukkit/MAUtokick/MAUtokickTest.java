/*
 * Checks which joins are refused, driven by config.yml. When config is not null it is written to
 * plugins/MAUtokick/config.yml before the run. Otherwise the defaults apply. Ann joins as a plain
 * player and Op joins with op.
 */
package net.jalrovio.bukkit.MAUtokick;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import standin.Console;

public class MAUtokickTest {
	private static String run(String config) throws Exception {
		File root = Files.createTempDirectory("autokick").toFile();
		// With null no folder is made, so the default config gives the coloured two-line message.
		if (config != null) {
			new File(root, "plugins/MAUtokick").mkdirs();
			Files.write(new File(root, "plugins/MAUtokick/config.yml").toPath(), config.getBytes("UTF-8"));
		}
		return Console.run(root, "join Ann\njoin Op op", new File("target/classes"));
	}

	@Test
	public void nonOpsAreRefusedWithTheColouredMessage() throws Exception {
		String out = run(null);
		// By default Ann is refused and Op is still let in.
		assertTrue(out, out.contains("Ann was refused: §cThe server is closed for maintenance.\n§7Please come back later."));
		assertTrue(out, out.contains("Op joined"));
	}

	@Test
	public void kickOpsRefusesOpsToo() throws Exception {
		// kick-ops true refuses Op too, with the configured message.
		String out = run("enable-autokick: true\nkick-ops: true\nkick-message: Closed");
		assertTrue(out, out.contains("Op was refused: Closed"));
	}

	@Test
	public void nobodyIsRefusedWhileDisabled() throws Exception {
		// enable-autokick false lets both in even though kick-ops is true.
		String out = run("enable-autokick: false\nkick-ops: true\nkick-message: Closed");
		assertTrue(out, out.contains("Ann joined") && out.contains("Op joined"));
	}
}
