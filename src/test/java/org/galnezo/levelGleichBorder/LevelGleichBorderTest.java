/*
 * End-to-end tests that drive ExampleServer with scripted input lines and assert on the printed
 * transcript. Each run call resets the stub server, enables the plugin named in plugin.yml, plays
 * the lines and disables the plugin when input ends. Two run calls in one test share state only
 * through the config file in the shared temporary plugins folder. has and count inspect that
 * transcript, and config reads the saved YAML.
 */
package org.galnezo.levelGleichBorder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.ExampleServer;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LevelGleichBorderTest {
    /**
     * Alice joins as an operator at the join spawn, 0 64 0 in the overworld, and starts the
     * challenge there, which later tests treat as the center.
     */
    static final String START = "join Alice op\nAlice /challenge start";

    /**
     * JUnit supplies a fresh empty directory for each test, so saved config never leaks from one
     * test into another.
     */
    @TempDir
    Path plugins;

    /**
     * Joins the lines with newlines into one input, so a single element may itself hold several
     * lines; everything printed is captured as UTF-8 text.
     */
    String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ExampleServer.run(new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out, true, StandardCharsets.UTF_8),
                plugins.toFile());
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * Each expected text must be followed by a newline, so it has to end a line of output; the
     * order of lines is not checked.
     */
    static void has(String out, String... expected) {
        for (String line : expected) assertTrue(out.contains(line + "\n"), line + " missing in:\n" + out);
    }

    /**
     * text is a regular expression, hence the escaped brackets in callers; the -1 limit keeps
     * trailing empty pieces, so "x[a]y[a]" split on \[a\] gives three pieces and a count of two.
     */
    static int count(String out, String text) {
        return out.split(text, -1).length - 1;
    }

    /**
     * Only meaningful after run returns, since the tests expect the plugin to save when it is
     * disabled.
     */
    String config() throws Exception {
        return Files.readString(plugins.resolve("LevelGleichBorder/config.yml"));
    }

    @Test
    void enableWritesConfigRegistersCommandAndSavesOnDisable() throws Exception {
        // wait 3 is 60 ticks; info must report exactly three seconds, and the save at end of input
        // must hold those seconds and the default messageLevel of 1.
        has(run(START, "wait 3", "/lg info"), "[console] --- Challenge Info ---", "[console] Total Time: 00:00:03");
        assertTrue(config().contains("seconds: 3") && config().contains("messageLevel: 1"), config());
    }

    @Test
    void onlyOperatorsAndConsoleRunTheCommand() throws Exception {
        // Bob is not an operator, so both commands are expected to fail the root requirement in
        // Commands.dispatch and get its Unknown command reply.
        String out = run("join Bob", "Bob /challenge start", "Bob /lg info");
        assertEquals(2, count(out, "\\[Bob\\] Unknown command"), out);
        assertFalse(out.contains("Challenge"), out);
    }

    @Test
    void startFixesACopyOfTheCenter() throws Exception {
        // The first console start comes before any center exists and is refused; Started is
        // counted twice, for Alice's start and for the console restart after stop.
        String out = run("/challenge start", "join Alice op", "Alice move 3 64 0", "Alice /challenge start", "Alice move 4 64 0",
                "Alice move 5 64 0", "/challenge stop", "/challenge start");
        has(out, "[console] A player must run /challenge start once to set the center.", "[world_the_end] border reset", "[Alice] move cancelled");
        assertEquals(2, count(out, "\\[console\\] Challenge started!"), out);
    }

    @Test
    void pauseAndStopHaltClockAndBorder() throws Exception {
        // The two waited seconds fall inside the pause, so the clock stays at zero; after stop the
        // move to x=9 is not cancelled and no action bar appears.
        String out = run(START, "Alice /challenge timer", "/challenge pause", "wait 2", "Alice move 9 64 0", "/challenge stop", "/challenge info");
        has(out, "[Alice] Challenge paused.", "[console] Challenge stopped.", "[console] Total Time: 00:00:00");
        assertFalse(out.contains("actionbar") || out.contains("cancelled"), out);
    }

    @Test
    void resetClearsProgressButKeepsTimerAndDebugLevel() throws Exception {
        // Timer visibility and debug level 2 must survive the reset while the centers are cleared,
        // so Bob's second nether arrival announces the center again and the radius is back to 1.
        String out = run(START, "join Bob", "Bob world nether 5 64 5", "Alice level 5", "Alice /challenge timer", "Alice /lg debug 2", "wait 1",
                "Alice /challenge reset", "/challenge start", "Bob world nether 6 64 6", "Alice /challenge start", "wait 1", "Alice move 2 64 0");
        has(out, "[Alice] Challenge completely reset!", "[console] A player must run /challenge start once to set the center.",
                "[Alice actionbar] Time: 00:00:01 | Border Radius: 1", "[Alice] You reached the border!");
        assertEquals(2, count(out, "\\[Bob\\] Nether Center set!"), out);
    }

    @Test
    void timerTogglesTheActionBar() throws Exception {
        // One action bar line per second is expected: five seconds with the timer shown, then one
        // hidden second that prints none.
        String out = run(START, "Alice /challenge timer", "wait 5", "Alice /challenge timer", "wait 1");
        has(out, "[Alice] Timer visibility toggled.", "[Alice actionbar] Time: 00:00:05 | Border Radius: 1");
        assertEquals(5, count(out, "actionbar"), out);
    }

    @Test
    void infoListsTimeRadiusAndContributions() throws Exception {
        // Radius 6 is the start radius 1 plus Bob's 2 and Alice's 3; Alice falling back to level 1
        // adds nothing.
        has(run(START, "join Bob", "Bob level 2", "Alice level 3", "Alice level 1", "/challenge info"), "[console] Border Radius: 6 blocks",
                "[console] Contributions:", "[console] - Alice: 3 levels", "[console] - Bob: 2 levels");
        // The second run reads the saved contributions with nobody online, so the stub's offline
        // lookup yields no name.
        has(run("/challenge info"), "[console] - Unknown: 3 levels");
    }

    @Test
    void tpstartUsesTheCenterOfThePlayersWorld() throws Exception {
        // Before a center exists Alice is refused and the console can never teleport; both looks
        // must show the overworld center one block up, the second even after her move to the End.
        String out = run("join Alice op", "Alice /challenge tpstart", "/challenge tpstart", "Alice /challenge start", "Alice move 1 64 1",
                "Alice /challenge tpstart", "Alice look", "Alice world end 50 64 50", "Alice /challenge tpstart", "Alice look");
        has(out, "[Alice] Center not set for this world yet.", "[console] Only players can teleport to the center.", "[Alice] Teleported to center.",
                "[Alice] sound ENTITY_ENDERMAN_TELEPORT");
        assertEquals(2, count(out, "\\[Alice\\] at world 0.0 65.0 0.0"), out);
    }

    @Test
    void wandIsAMarkedStick() throws Exception {
        // The item line must list the wand's name, its two lore lines, the enchantment, the
        // hidden-enchant flag and the marker key.
        has(run("join Alice op", "Alice /challenge wand", "/challenge wand", "Alice look"), "[Alice] You received the Challenge Wand.",
                "[console] Only players can receive the Challenge Wand.", "[Alice] item STICK [\"Challenge Wand\", \"Left-Click: Teleport to Start\","
                        + " \"Right-Click: Show Info\", UNBREAKING 1, HIDE_ENCHANTS, challenge_wand]");
    }

    @Test
    void debugLevelIsRangeCheckedAndSaved() throws Exception {
        // Levels 3 and x are rejected by argument parsing with one reply each, and at level 0 the
        // start sends Alice nothing, leaving exactly four Alice lines.
        String out = run("join Alice op", "Alice /lg debug 2", "Alice /lg debug 0", "Alice /lg debug 3", "Alice /lg debug x", "Alice /challenge start");
        has(out, "[Alice] Debug Level set to: 2 | All Messages (Default)", "[Alice] Debug Level set to: 0 | Silent (Cinematic)");
        assertEquals(4, count(out, "\\[Alice\\]"), out);
        assertTrue(config().contains("messageLevel: 0"), config());
    }

    @Test
    void wandClicksTeleportAndShowInfo() throws Exception {
        // Teleported appears once and the look after the second left click shows the center one
        // block up, so only the click made while holding the wand teleports.
        String out = run(START, "Alice left", "Alice /challenge wand", "Alice move 1 64 1", "Alice left", "Alice look", "Alice right");
        has(out, "[Alice] left cancelled", "[Alice] at world 0.0 65.0 0.0", "[Alice] --- Challenge Info ---", "[Alice] right cancelled");
        assertEquals(1, count(out, "Teleported"), out);
    }

    @Test
    void levelGainsGrowTheBorderAndReward() throws Exception {
        // Level 8 then 21 gives gains of 8 and 13, so the radius becomes 1+8+13=22; the drop to 0
        // and the gain while paused add nothing, and rewards fire at 10 and 20 border levels.
        String out = run(START, "join Bob", "Alice level 8", "Alice level 21", "Alice level 0", "/challenge pause", "Alice level 5",
                "/challenge info", "Alice look");
        has(out, "[Bob] Border grew by 8 blocks!", "[Bob] Border grew by 13 blocks!", "[Alice] sound BLOCK_NOTE_BLOCK_CHIME",
                "[Alice] Reward! You did 10 border levels. Check your inventory!", "[Alice] Reward! You did 20 border levels. Check your inventory!",
                "[console] Border Radius: 22 blocks");
        assertTrue(out.contains("[Alice] item ") && !out.contains("drop"), out);
        // After the reset, 36 wand lines fill every inventory slot, so the reward at level 10
        // cannot fit and must be dropped at Alice's position.
        out = run("join Alice op", "Alice /challenge reset", "Alice /challenge wand\n".repeat(36) + "Alice /challenge start", "Alice level 10");
        assertTrue(out.matches("(?s).*\\[world] drop \\w+ at world 0.0 64.0 0.0\n.*"), out);
    }

    @Test
    void runningClockDrawsTheBorder() throws Exception {
        // Each look reports and then clears the particle counter: 60 after one second in the
        // overworld, 0 after one second in the End.
        has(run(START, "wait 1", "Alice look", "Alice world end 0 64 0", "wait 1", "Alice look"), "[Alice] particles 60", "[Alice] particles 0");
    }

    @Test
    void moveBeyondTheRadiusIsCancelledOutsideTheEnd() throws Exception {
        // Moves with x and z within 1 pass and moves out to 2 are cancelled; Bob, already at x=5,
        // may step in to x=4 but not out to x=6; the End is unlimited, and the default debug level
        // sends no warning.
        String out = run("join Bob", "Bob move 5 64 0", START, "Alice move 1 64 1", "Alice move 2 64 1", "Alice move 1 64 -2",
                "Alice move -1 64 -1", "Alice look", "Alice world end 100 64 100", "Alice move 900 64 0", "Alice look",
                "Bob move 6 64 0", "Bob move 4 64 1", "Bob look");
        has(out, "[Alice] at world -1.0 64.0 -1.0", "[Alice] at world_the_end 900.0 64.0 0.0", "[Bob] at world 4.0 64.0 1.0");
        assertEquals(3, count(out, "move cancelled"), out);
        assertFalse(out.contains("border!"), out);
    }

    @Test
    void blocksOutsideTheBorderAreProtected() throws Exception {
        // At debug level 2, the break at x=2 and the place at z=-2 lie outside radius 1 and are
        // cancelled with a message, while the break at (1, 1) and the place at the center pass.
        String out = run(START, "Alice /lg debug 2", "Alice break 1 64 1", "Alice break 2 64 0", "Alice place 0 64 -2", "Alice place 0 64 0");
        has(out, "[Alice] You cannot break blocks outside the border!", "[Alice] You cannot place blocks outside the border!");
        assertEquals(2, count(out, "cancelled"), out);
    }

    @Test
    void respawnOutsideTheBorderMovesToTheCenter() throws Exception {
        // A respawn point outside the border is replaced by the center; one inside, at (1, 1), is
        // kept.
        has(run(START, "Alice respawn 5 64 5", "Alice look", "Alice respawn 1 64 1", "Alice look"), "[Alice] at world 0.0 64.0 0.0",
                "[Alice] at world 1.0 64.0 1.0");
    }

    @Test
    void firstNetherArrivalSetsTheNetherCenter() throws Exception {
        // Only the first nether arrival sets and announces the center, and tpstart in the nether
        // goes there one block up.
        String out = run("join Alice op", "Alice world nether 8 64 8", "Alice world overworld 0 64 0", "Alice world nether 20 64 20",
                "Alice /challenge tpstart", "Alice look");
        has(out, "[Alice] Nether Center set!", "[Alice] at world_nether 8.0 65.0 8.0");
        assertEquals(1, count(out, "\\[Alice\\] Nether Center"), out);
    }

    @Test
    void restartResumesTheChallenge() throws Exception {
        // The first run saves 2 seconds, Alice's 5 levels, the timer and debug settings and a
        // nether center at (3, 3); the second run must resume all of them, reaching 00:00:03 after
        // one more second and radius 6.
        run(START, "Alice level 5", "Alice /challenge timer", "Alice /lg debug 2", "Alice world nether 3 64 3", "wait 2");
        String out = run("join Alice op", "wait 1", "/challenge info", "Alice move 7 64 0", "Alice world nether 40 64 40", "Alice /challenge tpstart",
                "Alice look");
        has(out, "[Alice actionbar] Time: 00:00:03 | Border Radius: 6", "[console] - Alice: 5 levels", "[Alice] You reached the border!",
                "[Alice] at world_nether 3.0 65.0 3.0");
        assertFalse(out.contains("Nether Center"), out);
    }
}
