/*
 * Checks the /tpe, /tpedebug and /notpe commands. Each test runs a line script through Console.run
 * and searches the returned text for expected messages and positions. Every script starts with
 * PLAYERS, so Alice, who joins with op, stands at world 10 70 -5, and Bob stands at 0 64 0, as the
 * results show. Lines that start with a player name are sent by that player. The rest are answered
 * as "[CONSOLE]".
 */
package net.jalrovio.bukkit.ExactTeleporter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import standin.Console;

public class ExactTeleporterTest {
	/**
	 * Alice is the only op here. The permission test relies on that: Bob only ever gets the usage
	 * text back.
	 */
	private static final String PLAYERS = "join Alice op\njoin Bob\nmove Alice world 10 70 -5\n";

	/**
	 * Each call gets a new temporary directory, so nothing one test saves reaches another.
	 */
	private static String run(String lines) throws Exception {
		return Console.run(Files.createTempDirectory("tpe").toFile(), PLAYERS + lines, new File("target/classes"));
	}

	/**
	 * Asserts that each part occurs somewhere in out, and a failure prints the whole transcript.
	 * The order of the parts is not checked.
	 */
	private static void has(String out, String... parts) {
		for (String part : parts)
			assertTrue(part + " in\n" + out, out.contains(part));
	}

	@Test
	public void tpeToAPlayerMovesTheSender() throws Exception {
		// Bob's own /tpe is refused because he lacks the permission. Alice's /tpe then carries her
		// to Bob's place at 0 64 0.
		has(run("Bob /tpe Alice\nAlice /tpe Bob\nshow Alice"), "Alice at world 0.0 64.0 0.0", "[Alice] §2§lTeleporting to §6Bob");
	}

	@Test
	public void tpeMovesTheFirstPlayerToTheSecond() throws Exception {
		// Given two names, the console moves the first (Bob) to the place of the second (Alice),
		// 10 70 -5. Both Bob and the console are told.
		has(run("/tpe Bob Alice\nshow Bob"), "[Bob] §2§lTeleporting to §6Alice", "[CONSOLE] §2§lTeleporting §6Bob§2§l to §6Alice",
				"Bob at world 10.0 70.0 -5.0");
	}

	@Test
	public void anOfflinePlayerIsNotFound() throws Exception {
		// The absent name stands in turn as the destination, as the player to move, and as the
		// destination again. Each time it is only reported, and Bob stays at 0 64 0.
		String out = run("Alice /tpe Nobody\n/tpe Nobody Alice\n/tpe Bob Nobody\nshow Bob");
		has(out, "[Alice] §c§lThe player Nobody was not found.", "[CONSOLE] §c§lThe player Nobody was not found.\n> /tpe Bob Nobody\n"
				+ "[CONSOLE] §c§lThe player Nobody was not found.", "Bob at world 0.0 64.0 0.0");
		assertFalse(out, out.contains("internal error") || out.contains("Teleporting"));
	}

	@Test
	public void tildeIsRelativeToTheTargetAndDoubleTildeToTheSender() throws Exception {
		// The target takes a plain "~" from its own place and "~~" from the sender's place. Bob
		// gets x 0+5=5 from his own x, y 70+1=71 from Alice's y, z 3, and facing 90 10. Alice, who
		// is both sender and target, gets 10, 70+1=71 and -5.
		has(run("Alice /tpe ~5 ~~1 3 90 10 Bob world_nether\nshow Bob\nAlice /tpe ~ ~1 ~~\nshow Alice"),
				"Bob at world_nether 5.0 71.0 3.0 facing 90.0 10.0", "Alice at world 10.0 71.0 -5.0");
	}

	@Test
	public void anUnknownWorldReportsItsDebugLines() throws Exception {
		// The world "nowhere" leaves World null. Alice gets the error and the debug lines, and Bob
		// is not moved.
		has(run("Alice /tpe 1 2 3 0 0 Bob nowhere\nshow Bob"), "[Alice] §c§lSomething went wrong", "[Alice] §2§lWorld = §6null",
				"Bob at world 0.0 64.0 0.0");
	}

	@Test
	public void theConsoleMustNameATarget() throws Exception {
		// The console has no place of its own, so X Y Z alone gives the usage. Naming Bob moves
		// him to 1 2 3.
		has(run("/tpe 1 2 3\n/tpe 1 2 3 0 0 Bob\nshow Bob"), "[CONSOLE] §c§lUsage:§c /tpe <X> <Y> <Z> <Yaw> <Pitch> <Player> [World]",
				"Bob at world 1.0 2.0 3.0");
	}

	@Test
	public void aBadCoordinateIsReportedAndMovesNobody() throws Exception {
		String out = run("Alice /tpe abc 64 0\nAlice /tpe 1 ~y 0\nshow Alice");
		// "abc" as X and "~y" as Y are both rejected. Alice stays at 10 70 -5.
		has(out, "[Alice] §c§lX is not valid...", "[Alice] §2§lYaw = §6null", "[Alice] §c§lY is not valid...", "Alice at world 10.0 70.0 -5.0");
		assertFalse(out, out.contains("internal error"));
	}

	@Test
	public void tpedebugTogglesTheTargetsDebugLines() throws Exception {
		// The first toggle turns Bob's debug lines on, so the first teleport shows him "Teleporter
		// = CONSOLE". The second toggle turns them off, so the second teleport's "Z = 6.0" must
		// not appear.
		String out = run("/tpedebug Bob\n/tpe 1 2 3 0 0 Bob\n/tpedebug Bob\n/tpe 4 5 6 0 0 Bob");
		has(out, "Debug mode enabled for §6Bob", "[Bob] §2§lTeleporter = §6CONSOLE", "Debug mode disabled for §6Bob");
		assertFalse(out, out.contains("Z = §66.0"));
	}

	@Test
	public void notpeKeepsTheTargetInPlace() throws Exception {
		// In NoTPE mode Bob is still sent "Teleporting..." but stays at 0 64 0.
		has(run("/notpe Bob\n/tpe 1 2 3 0 0 Bob\nshow Bob"), "NoTPE mode enabled for §6Bob", "[Bob] §2§lTeleporting...",
				"Bob at world 0.0 64.0 0.0");
	}

	@Test
	public void withoutThePermissionOnlyTheUsageIsSent() throws Exception {
		// Bob lacks the permissions, so both commands only return their usage, and NoTPE is never
		// switched on.
		String out = run("Bob /tpe 1 2 3\nBob /notpe\nshow Bob");
		has(out, "[Bob] §c§lUsage:§c /tpe", "[Bob] §c§lUsage:§c /notpe", "Bob at world 0.0 64.0 0.0");
		assertFalse(out, out.contains("NoTPE mode"));
	}
}
