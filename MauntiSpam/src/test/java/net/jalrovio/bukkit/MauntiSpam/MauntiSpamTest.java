/*
 * Drives the MauntiSpam plugin through the in-memory console and checks the printed text. Each
 * test feeds script lines, with the players' joins first. It then searches the output for what
 * each recipient was told, since every message to a player is printed behind that player's name in
 * brackets. Tests that need a pause or a config edit between lines start a Console and feed it
 * line by line instead of calling run.
 */
package net.jalrovio.bukkit.MauntiSpam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import standin.Console;

public class MauntiSpamTest {
	/**
	 * Ann holds no permissions, Ben holds both bypass permissions, and Op is an op, whom the stub
	 * Player treats as holding every permission.
	 */
	private static final String PLAYERS = "join Ann\njoin Ben mauntispam.bypass mauntispam.clearchat.bypass\njoin Op op\n";

	/**
	 * Each call gets a fresh temporary folder, so plugin data saved during one test is never seen
	 * by another.
	 */
	private static String run(String lines) throws Exception {
		return Console.run(Files.createTempDirectory("antispam").toFile(), PLAYERS + lines, new File("target/classes"));
	}

	private static void has(String out, String... parts) {
		for (String part : parts)
			assertTrue(part + " in\n" + out, out.contains(part));
	}

	@Test
	public void wordsAreReplacedForEveryoneAndPatternsForNonOps() throws Exception {
		// Ann's "Damn it!!!" comes out as "darn it!": the word is swapped and the run of '!' is
		// cut to one. Op's "DAMN!!!" keeps its "!!!", so only the word rule reaches ops.
		has(run("chat Ann Damn it!!!\nchat Op DAMN!!!"), "[Ben] <Ann> darn it!\n", "[Ben] <Op> darn!!!\n");
	}

	@Test
	public void aDeniedPatternIsRefusedForNonOps() throws Exception {
		String out = run("chat Ann free diamonds\nchat Op Free diamonds");
		has(out, "[Ann] §2[§aMauntiSpam§2] §7That message is not allowed here.", "[Ben] <Op> Free diamonds");
		assertFalse(out, out.contains("<Ann>"));
	}

	@Test
	public void mutechatglobalMutesAllButBypassHolders() throws Exception {
		String out = run("Ann /mutechatglobal\nOp /mutechatglobal\nchat Ann hi\nchat Op still here\nOp /mutechatglobal\nchat Ann back");
		has(out, "[Ann] §cYou do not have the permission mauntispam.mutechatglobal", "[CONSOLE] §2[§aMauntiSpam§2] §7Op muted the chat.",
				"[Ann] §4[§cMauntiSpam§4] §cThe chat is muted.", "[Ann] <Op> still here", "Op unmuted the chat.", "[Ben] <Ann> back");
		assertFalse(out, out.contains("<Ann> hi"));
	}

	@Test
	public void mutechatStopsTalkingAndHearing() throws Exception {
		String out = run("Ann /mutechat\nchat Ann hi\nchat Ben hello\nAnn /mutechat\nchat Ben again");
		has(out, "[Ann] §2[§aMauntiSpam§2] §7You no longer send or see chat.", "[Ann] §4[§cMauntiSpam§4] §cYou have muted the chat.",
				"[Op] <Ben> hello", "You send and see chat again.", "[Ann] <Ben> again");
		assertFalse(out, out.contains("<Ann> hi") || out.contains("[Ann] <Ben> hello"));
	}

	@Test
	public void repeatsAreWarnedAndTheSixthInARowKicks() throws Exception {
		String spam = "chat Ann buy now\nchat Ann BUY NOW\nchat Ann buy now!\nchat Ann buy now\nchat Ann buy now\nchat Ann buy now\n";
		String out = run(spam + "chat Ben hi\nchat Ben hi\nchat Ben hi");
		// Pieces minus one counts the warnings. Of six messages that differ only in case or a
		// trailing '!', the first is new, the next four are warned and the sixth kicks, giving 4.
		// Ben holds the bypass permission, so all three of his identical lines are delivered.
		assertEquals(out, 4, out.split("Do not repeat yourself").length - 1);
		has(out, "> chat Ann buy now\nAnn was kicked: Kicked for spamming.", "[Op] <Ben> hi\n> chat Ben hi\n[Ben] <Ben> hi\n[Op] <Ben> hi\n> chat Ben hi\n[Ben]");
	}

	@Test
	public void aRepeatAfterFourSecondsGoesThrough() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Console console = Console.start(Files.createTempDirectory("antispam").toFile(), out, new File("target/classes"));
		console.line("join Ann");
		console.line("chat Ann hello");
		Thread.sleep(4100);
		console.line("chat Ann hello");
		// Splitting on the delivered line gives 3 pieces, so it appeared twice: the second hello,
		// sent 4.1 seconds later, was not held back.
		assertEquals(out.toString("UTF-8"), 3, out.toString("UTF-8").split("\\[Ann\\] <Ann> hello").length);
	}

	@Test
	public void clearchatSendsBlankLinesToAllButBypassHolders() throws Exception {
		String out = run("Ann /clearchat\nOp /clearchat");
		has(out, "[Ann] §cYou do not have the permission mauntispam.clearchat", "[Ben] The chat was cleared for the others.",
				"[Ann]   \n[Ann] The chat was cleared.");
		// The permission denial is also an "[Ann] " line, and the split yields one piece more than
		// there are such lines, hence minus 2. The 151 left are the blank lines plus the closing
		// notice.
		assertEquals(out, 151, out.split("\\[Ann\\] ").length - 2);
	}

	@Test
	public void reloadAppliesAnEditedConfigAndLanguage() throws Exception {
		File root = Files.createTempDirectory("antispam").toFile();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Console console = Console.start(root, bytes, new File("target/classes"));
		console.line("join Ann");
		console.line("chat Ann heck");
		File config = new File(root, "plugins/MauntiSpam/config.yml");
		Files.write(config.toPath(), new String(Files.readAllBytes(config.toPath()), "UTF-8").replace("en_US", "fi_FI")
				.replace("damn: darn", "heck: gosh").getBytes("UTF-8"));
		console.line("/mauntispam");
		console.line("chat Ann heck there");
		console.line("chat Ann heck there");
		String out = bytes.toString("UTF-8");
		has(out, "[Ann] <Ann> heck\n", "[CONSOLE] §2[§aMauntiSpam§2] §7Asetukset, kieli ja säännöt ladattiin uudelleen.", "[Ann] <Ann> gosh there",
				"> chat Ann heck there\n[Ann] §4[§cMauntiSpam§4] §cÄlä toista itseäsi.\n");
		// A single "toista" means the first "heck there" was not taken as a repeat of the earlier
		// "heck". Only the second one was warned, in the newly loaded language.
		assertEquals(out, 2, out.split("toista").length);
	}
}
