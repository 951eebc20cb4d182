/*
 * Drives the plug-in end to end through a server that reads console lines and prints what each
 * player notices, then checks that text. run starts the server lazily in a fresh temporary folder
 * and returns only the output of the lines it is given. A stop line disables the plug-in, and the
 * next run starts a new server over the same files, which is how tests check what persists.
 */
package me.rik02.vanish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs, typed as console lines of the stand-in server that loads the plugin.
 */
class VanishPluginTest {

    @TempDir
    File dir;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    /** Runs the lines, starting the server when it is not running, and returns what they print. */
    private String run(String... lines) throws Exception {
        if (server == null) {
            server = new Server(dir, new PrintStream(out, true));
            server.start();
        }
        out.reset();
        // A stop must be the last line of a call, because server stays null after it until the
        // next run.
        for (String line : lines)
            if (!server.line(line))
                server = null;
        return out.toString();
    }

    private Path data(String file) {
        // The data folder is plugins/NAME, with NAME read from plugin.yml, so this path holds only
        // while the plug-in is named Vanish.
        return dir.toPath().resolve("plugins/Vanish/" + file);
    }

    @Test
    void startKeepsFilesAndStopShowsVanishedAgain() throws Exception {
        Files.createDirectories(data(""));
        // Written before the first start, this config.yml is kept rather than replaced, while
        // messages.yml is still copied from the jar.
        Files.writeString(data("config.yml"), "vanish_sound: 'off'\n");
        String vanished = run("join Alice vanish.vanish", "join Bob", "Alice /v");
        assertTrue(Files.exists(data("messages.yml")));
        assertTrue(vanished.contains("[Alice] §aYou have vanished.") && !vanished.contains("sound"));
        // Stopping disables the plug-in, which removes Alice's boss bar and shows her to Bob
        // again.
        assertEquals("[Alice] boss bar gone\n[Bob] sees Alice\n", run("stop"));
    }

    @Test
    void vanishHidesFromPlainPlayersAndTellsSeePlayers() throws Exception {
        run("join Alice vanish.vanish", "join Bob vanish.vanish.see", "join Carl");
        assertEquals("[Bob] §7Alice §ahas vanished.\n[Carl] no longer sees Alice\n[Alice] boss bar: Vanish\n"
                + "[Alice] §aYou have vanished.\n[Alice] sound AMBIENT_CAVE\n", run("Alice /vanish"));
        assertEquals("[Bob] §7Alice §cis visible again.\n[Carl] sees Alice\n[Alice] boss bar gone\n"
                + "[Alice] §cYou are visible again.\n", run("Alice /vanish"));
    }

    @Test
    void refusesWithoutPermission() throws Exception {
        run("join Alice", "join Bob vanish.vanish", "join Carl");
        String refused = " §cYou do not have permission to do this.\n";
        // Alice lacks vanish.vanish. Bob has it, but he lacks the permission for naming another
        // player and lacks vanish.vanish.help for the help sub command.
        assertEquals("[Alice]" + refused, run("Alice /vanish"));
        assertEquals("[Bob]" + refused, run("Bob /vanish Carl"));
        assertEquals("[Bob]" + refused, run("Bob /vanish help"));
    }

    @Test
    void vanishOthersFromPlayerAndConsole() throws Exception {
        run("join Alice vanish.vanish vanish.vanish.others", "join Bob");
        String vanished = run("Alice /vanish Bob");
        assertTrue(vanished.startsWith("[Alice] §aYou vanished §7Bob§a.\n"));
        assertTrue(vanished.endsWith("[Bob] §aYou have vanished.\n"));
        // The console passes every permission check, and making Bob visible shows him to Alice
        // again.
        assertTrue(run("/vanish Bob").startsWith("[console] §cYou made §7Bob §cvisible.\n[Alice] sees Bob"));
        assertEquals("", run("/vanish"));
    }

    @Test
    void helpListsTheCommands() throws Exception {
        run("join Alice vanish.vanish vanish.vanish.help");
        // Sub command names are lower-cased before lookup, so HELP reaches help.
        String help = run("Alice /vanish HELP");
        assertEquals(6, help.lines().count());
        assertTrue(help.startsWith("[Alice] §5§lVanish\n[Alice] §c/vanish (vanish.vanish)"));
    }

    @Test
    void reloadReadsHandEdits() throws Exception {
        run("join Alice vanish.vanish vanish.vanish.reload");
        // The hand edits take effect only once the reload sub command rereads both files.
        Files.writeString(data("messages.yml"), Files.readString(data("messages.yml")).replace("You have", "Now"));
        Files.writeString(data("config.yml"), "vanish_sound: 'off'\n");
        assertEquals("[Alice] §aVanish reloaded.\n", run("Alice /vanish reload"));
        String vanished = run("Alice /vanish");
        assertTrue(vanished.contains("[Alice] §aNow vanished.") && !vanished.contains("sound"));
    }

    @Test
    void soundIsCheckedAndSaved() throws Exception {
        String join = "join Alice vanish.vanish vanish.vanish.sound";
        run(join);
        // A missing argument and an unknown one are refused, and off is accepted; stop then ends
        // the server, so the next run restarts it from the saved config.yml.
        assertEquals("[Alice] §cYou need to give an argument (on or off) before executing this command.\n"
                + "[Alice] §cYou have given a wrong argument try using (on or off).\n"
                + "[Alice] §cThe vanish sound is off.\n", run("Alice /vanish sound", "Alice /vanish sound loud", "Alice /vanish sound off", "stop"));
        run(join);
        // The off setting survived the restart, so vanishing plays no sound.
        assertFalse(run("Alice /vanish").contains("sound"));
        assertEquals("[Alice] §aThe vanish sound is on.\n", run("Alice /vanish sound ON"));
        // Alice is still vanished from the earlier call, so the first line makes her visible and
        // the second vanishes her with the sound; ON was accepted regardless of case.
        assertTrue(run("Alice /vanish", "Alice /vanish").endsWith("[Alice] sound AMBIENT_CAVE\n"));
    }

    @Test
    void joinVanishedWithoutBroadcast() throws Exception {
        run("join Bob vanish.vanish.see", "join Carl");
        // vanish.vanish.join makes Alice join hidden with no join broadcast, and only Bob, who has
        // the see permission, is told.
        assertEquals("[Bob] §7Alice §ajoined vanished.\n[Carl] no longer sees Alice\n[Alice] boss bar: Vanish\n"
                + "[Alice] §aYou joined vanished.\n", run("join Alice vanish.vanish.join"));
        // A later plain joiner can't see Alice from the start, while a joiner with the see
        // permission is never hidden from her.
        assertEquals("[Dave] no longer sees Alice\n[broadcast] Dave joined the game\n", run("join Dave"));
        assertEquals("[broadcast] Eve joined the game\n", run("join Eve vanish.vanish.see"));
    }

    @Test
    void quitVanishedWithoutBroadcastAndRejoinVisible() throws Exception {
        run("join Alice vanish.vanish", "join Bob vanish.vanish.see", "Alice /vanish");
        // Quitting while vanished gives no broadcast; rejoining without vanish.vanish.join leaves
        // Alice visible, with the normal messages.
        String quit = run("quit Alice");
        assertTrue(quit.contains("[Bob] §7Alice §cleft while vanished.") && !quit.contains("[broadcast]"));
        assertEquals("[broadcast] Alice joined the game\n", run("join Alice"));
        assertEquals("[broadcast] Alice left the game\n", run("quit Alice"));
    }

    @Test
    void vanishedPlayersLeaveNoTrace() throws Exception {
        run("join Alice vanish.vanish", "join Bob", "Alice /vanish");
        // While Alice is vanished, her break, place, drop and arrow-pickup events are cancelled;
        // Bob's are not.
        assertEquals("break by Alice: cancelled\nplace by Alice: cancelled\ndrop by Alice: cancelled\n"
                + "arrow by Alice: cancelled\nbreak by Bob: allowed\n",
                run("break Alice", "place Alice", "drop Alice", "arrow Alice", "break Bob"));
        // Neither the death of a vanished player nor a kill by one is broadcast; only Bob's plain
        // death is.
        assertEquals("[broadcast] Bob died\n", run("die Alice", "die Bob Alice", "die Bob"));
    }
}
