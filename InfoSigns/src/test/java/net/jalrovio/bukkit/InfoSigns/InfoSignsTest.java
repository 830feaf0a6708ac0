/*
 * Checks the InfoSigns commands, info signs, clicks on them, and blocks placed against them. It
 * also checks that tags and rows are still there when the same folder is run again. Every script
 * begins with PLAYERS. Ann holds all the listed permissions and creates the tag Rules. Ben holds
 * only createtag, createsign and modify. Because JUnit makes a new instance for each test, root is
 * shared by the runs within one test only.
 */
package net.jalrovio.bukkit.InfoSigns;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import standin.Console;

public class InfoSignsTest {
	/**
	 * Ben lacks removetag, colors, usesign and inspect. Several tests depend on exactly which of
	 * these he is refused.
	 */
	private static final String PLAYERS = "join Ann infosigns.createtag infosigns.modify infosigns.colors infosigns.createsign"
			+ " infosigns.usesign infotags.inspect infosigns.removetag\njoin Ben infosigns.createtag infosigns.createsign infosigns.modify\n"
			+ "Ann /infocreate Rules\n";
	/**
	 * Made on the first run and reused by later runs of the same test. The restart test needs this
	 * to read back what was saved.
	 */
	private File root;

	private String run(String lines) throws Exception {
		if (root == null)
			root = Files.createTempDirectory("infosigns").toFile();
		return Console.run(root, PLAYERS + lines, new File("target/classes"));
	}

	private static void has(String out, String... parts) {
		for (String part : parts)
			assertTrue(part + " in\n" + out, out.contains(part));
	}

	@Test
	public void infocreateIsRefusedForATagOfSomeoneElse() throws Exception {
		// Ben cannot take the name Rules again, and he cannot give an owner name even when it is
		// his own. The console can create Shop in Ben's name.
		has(run("Ben /infocreate Rules\nBen /infocreate Mine Ben\n/infocreate Shop Ben\nBen /infoinspect Shop"),
				"[Ann] §2§l[InfoSigns]§f Created tag Rules in your name.", "[Ben] §4§l[InfoSigns]§c There is already an InfoTag called \"Rules\"",
				"[Ben] §4§l[InfoSigns]§c You can not create InfoTags for others.", "[CONSOLE] §2§l[InfoSigns]§f Created tag Shop in Ben's name.");
	}

	@Test
	public void infomodifySetsARowForTheOwnerWithColours() throws Exception {
		// Rows run from 1 to 10, so 11 and "x" are refused. "&a" is turned into "§a". Ben cannot
		// change Ann's tag, so no "row #3" message may appear.
		String out = run("Ann /infomodify Rules 2 &aBe nice\nBen /infomodify Rules 3 mine\nAnn /infomodify Rules 11 x\n"
				+ "Ann /infomodify Rules x y\nAnn /infoinspect Rules 2");
		has(out, "Modified Rules row #2. New text: §aBe nice", "[Ben] §4§l[InfoSigns]§c That is not your own InfoTag.",
				"[Ann] §4§l[InfoSigns]§c The second argument must be a number between 1 and 10.", "text on line 2: \n[Ann] §aBe nice");
		assertFalse(out, out.contains("row #3"));
	}

	@Test
	public void infoinspectShowsTheOwnerAndText() throws Exception {
		// The console may set a row on Ann's tag. The expected text shows the no-text line before
		// row 2's "second".
		has(run("/infomodify Rules 2 second\nAnn /infoinspect Rules"), "[Ann] §2§l[InfoSigns]§f InfoTag owner: Ann",
				"[Ann] This InfoTag has no text.\n[Ann] second");
	}

	@Test
	public void inforemoveNeedsTheOwnerOrOthers() throws Exception {
		// Ben is refused for lack of removetag. Ann removes her own tag, and the next inspect no
		// longer finds it.
		has(run("Ben /inforemove Rules\nAnn /infoinspect Rules\nAnn /inforemove Rules\nAnn /infoinspect Rules"),
				"[Ben] §4§l[InfoSigns]§c You do not have the permission to remove InfoTags.", "Removed InfoTag Rules which was owned by you.",
				"[Ann] §4§l[InfoSigns]§c There is no InfoTag called \"Rules\"");
	}

	@Test
	public void aSignNamingAnOwnTagBecomesAnInfoSign() throws Exception {
		// In the script "/" separates the sign's lines. Only Ann's sign naming her own tag gets
		// the "§1§l[Info]" heading. Ben's sign naming Rules is left as written, and a sign naming
		// an unknown tag is reported.
		has(run("sign Ann 1 64 1 [info]/Rules//\nsign Ben 2 64 1 [info]/Rules//\nsign Ben 3 64 1 [info]/Nope//"),
				"Sign at 1 64 1: §1§l[Info] | Rules", "[Ben] §4§l[InfoSigns]§c That InfoTag is not yours.\nSign at 2 64 1: [info] | Rules",
				"[Ben] §4§l[InfoSigns]§c The InfoTag does not exist.");
	}

	@Test
	public void rightClickingAnInfoSignShowsTheRows() throws Exception {
		// The sign stays after the console removes Rules, so the second click reports the missing
		// tag.
		has(run("sign Ann 1 64 1 [info]/Rules//\nclick Ann 1 64 1\n/inforemove Rules\nclick Ann 1 64 1"),
				"> click Ann 1 64 1\n[Ann] This InfoTag has no text.", "[Ann] §4§l[InfoSigns]§c Sorry, the InfoTag specified in that sign does not exist.");
	}

	@Test
	public void aBlockPlacedAgainstAnInfoSignIsRefused() throws Exception {
		// The last three numbers are the block placed against. Against the info sign at 1 64 1 the
		// placing is cancelled. Against 5 64 1, where there is no sign, it goes through.
		has(run("sign Ann 1 64 1 [info]/Rules//\nplace Ben 1 65 1 STONE 1 64 1\nplace Ben 5 65 1 STONE 5 64 1"),
				"The placing was cancelled\n> place Ben 5 65 1 STONE 5 64 1\nPlaced STONE");
	}

	@Test
	public void tagsAndRowsOutlastARestartAndRemovalsToo() throws Exception {
		// This first run saves row 2 of Rules, creates and removes Gone, and gives the hyphenated
		// tag my-tag to Ben with row 1.
		run("Ann /infomodify Rules 2 kept\n/infocreate Gone Ben\n/inforemove Gone\n/infocreate my-tag Ben\n/infomodify my-tag 1 hyphen");
		// The second run uses the same root without PLAYERS, so the output can only come from
		// saved data. Rules keeps Ann and "kept", Gone stays removed, and my-tag keeps Ben and
		// "hyphen".
		has(Console.run(root, "/infoinspect Rules\n/infoinspect Gone\n/infoinspect my-tag", new File("target/classes")), "[CONSOLE] §2§l[InfoSigns]§f InfoTag owner: Ann",
				"[CONSOLE] kept", "There is no InfoTag called \"Gone\"", "owner: Ben\n[CONSOLE] §2§l[InfoSigns]§f InfoTag text:\n[CONSOLE] hyphen");
	}
}
