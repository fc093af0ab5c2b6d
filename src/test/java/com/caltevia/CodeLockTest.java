/*
 * Drives the CodeLock plug-in through the stub server's player actions and checks what players are
 * told, which actions are cancelled and what is written to disk. Each test gets a fresh temporary
 * folder and server. restart() stops that server and starts a new one on the same folder, so saved
 * blocks, key files and lang.yml carry over. The keypad clicks used throughout are slots 21, 22,
 * 23, 30 and 31 for the digits 1 to 5, and 50 to confirm, as aliceSetsCode's comment states.
 */
package com.caltevia;

import static org.junit.jupiter.api.Assertions.*;

import com.galravia.Liba;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * CodeLock loaded by its plugin.yml into the stand-in server, driven by player actions.
 */
class CodeLockTest {
    @TempDir
    Path dir;
    Server server;
    JavaPlugin plugin;

    @BeforeEach
    void start() throws Exception {
        server = new Server(dir.toFile());
        // Loads the plug-in from the folder or jar that holds the compiled CodeLock class, which
        // is where its plugin.yml is looked up.
        plugin = server.load(CodeLock.class.getProtectionDomain().getCodeSource().getLocation());
    }

    @AfterEach
    void stop() throws Exception {
        server.stop();
    }

    void restart() throws Exception {
        // stop disables the plug-in and writes world.txt before start builds a fresh server over
        // the same folder.
        stop();
        start();
    }

    void click(String player, int... slots) {
        for (int slot : slots) server.click(player, slot);
    }

    void saw(String line) {
        // Matches a whole line anywhere in the output so far; Server.print has already removed the
        // § colour pairs.
        assertTrue(server.output.contains(line), () -> "no \"" + line + "\" in " + server.output);
    }

    String[] keys() {
        // Gives the names of the files in the keys folder, or null if that folder is missing;
        // tests compare their count.
        return dir.resolve("plugins/CodeLock/keys").toFile().list();
    }

    /** Alice sets the code 12345 on her block at 0 64 0. */
    void aliceSetsCode() {
        server.use("alice", 0, 64, 0, true);
        click("alice", 21, 22, 23, 30, 31, 50);
    }

    void lockedDoor() {
        server.place("alice", Material.OAK_DOOR, 0, 64, 0);
        aliceSetsCode();
    }

    void bobEntersCode() {
        // bob, not sneaking, opens the keypad on alice's door, enters 12345 and closes it, which
        // leaves him authorized for the later steps.
        server.use("bob", 0, 64, 0, false);
        click("bob", 21, 22, 23, 30, 31, 50);
        server.close("bob");
    }

    @Test
    void enableWritesLangAndKeysFolder() {
        File data = dir.resolve("plugins/CodeLock").toFile();
        assertTrue(new File(data, "keys").isDirectory());
        assertEquals("#006400Code lock", YamlConfiguration.loadConfiguration(new File(data, "lang.yml")).getString("gui.title"));
    }

    @Test
    void placedDoorIsLockedWithBothHalvesAndStoneIsNot() {
        server.place("alice", Material.OAK_DOOR, 0, 64, 0);
        saw("[alice] [CodeLock] To set a password on Oak door, press Shift + Right Click.");
        // Server.place also set the door's upper half at 0 64+1, and even alice's sneaking use of
        // it is cancelled.
        assertFalse(server.use("alice", 0, 65, 0, true));
        server.place("alice", Material.STONE, 5, 64, 5);
        assertTrue(server.use("alice", 5, 64, 5, true));
        // Only the door produced a key file; the stone got none.
        assertEquals(1, keys().length);
    }

    @Test
    void chestPlacedBesideLockedChestJoinsItsLock() {
        server.place("alice", Material.CHEST, 0, 64, 0);
        server.place("alice", Material.CHEST, 1, 64, 0);
        // The second chest adds no key file and its use is cancelled, so it shares the first
        // chest's lock.
        assertEquals(1, keys().length);
        assertFalse(server.use("alice", 1, 64, 0, true));
    }

    @Test
    void strangerGetsKeypadTakingFiveDigits() {
        lockedDoor();
        // The owner's plain use goes through, while bob's is cancelled and opens the keypad
        // instead.
        assertTrue(server.use("alice", 0, 64, 0, false));
        assertFalse(server.use("bob", 0, 64, 0, false));
        saw("[bob] opens Code lock");
        click("bob", 21, 22, 23, 30, 31, 32);
        server.look("bob");
        // Six digits were pressed, but slots 2 to 6 show 1 to 5 and nothing sits between 6:5 and
        // 21:1, so the sixth press added nothing. look prints slot:name for named items only.
        assertTrue(server.output.getLast().startsWith("[bob] sees 2:1 3:2 4:3 5:4 6:5 21:1"), server.output.getLast());
    }

    @Test
    void ownerSetsFiveDigitCodeNotFewerNorAllZero() {
        server.place("alice", Material.OAK_DOOR, 0, 64, 0);
        server.use("alice", 0, 64, 0, true);
        // Five zeros, then two digits, are each refused: after the second try the menu stays open
        // and bob still gets through.
        click("alice", 49, 49, 49, 49, 49, 50);
        server.close("alice");
        server.use("alice", 0, 64, 0, true);
        click("alice", 21, 22, 50);
        assertNotNull(server.player("alice").getOpenInventory());
        assertTrue(server.use("bob", 0, 64, 0, false));
        // Adding 3, 4, 5 to the same entry makes 12345, which is set, closes the menu and shuts
        // bob out.
        click("alice", 23, 30, 31, 50);
        saw("[alice] [CodeLock] You have set a password 12345.");
        assertNull(server.player("alice").getOpenInventory());
        assertFalse(server.use("bob", 0, 64, 0, false));
    }

    @Test
    void ownerRemovesCodeAndANewCodeClearsAuthorizations() {
        lockedDoor();
        bobEntersCode();
        server.use("alice", 0, 64, 0, true);
        // Confirming with no digits typed removes the code.
        server.click("alice", 50);
        saw("[alice] [CodeLock] You have removed the password, any player will be able to use it.");
        assertTrue(server.use("carol", 0, 64, 0, false));
        server.use("alice", 0, 64, 0, true);
        // A new code is set, and bob, authorized under the old one, is refused again.
        click("alice", 39, 40, 41, 49, 21, 50);
        assertFalse(server.use("bob", 0, 64, 0, false));
    }

    @Test
    void wrongCodeHurtsAndClosesRightCodeAuthorizes() {
        lockedDoor();
        server.use("bob", 0, 64, 0, false);
        // Only 1 and 2 before confirm is a wrong code: a refusal sound, lost health, a message and
        // a closed keypad.
        click("bob", 21, 22, 50);
        saw("[bob] sound ENTITY_VILLAGER_NO");
        saw("[bob] health 18.0");
        saw("[bob] [CodeLock] Incorrect password.");
        assertNull(server.player("bob").getOpenInventory());
        server.use("bob", 0, 64, 0, false);
        // Clicks on slots 41 and 48 ahead of 12345 still end in a correct entry.
        click("bob", 41, 48, 21, 22, 23, 30, 31, 50);
        saw("[bob] sound ENTITY_VILLAGER_YES");
        saw("[bob] [CodeLock] You entered the password correctly.");
        server.close("bob");
        assertTrue(server.use("bob", 0, 64, 0, false));
    }

    @Test
    void onlyOwnerOrAuthorizedBreaksAndOwnersBreakDropsLock() {
        lockedDoor();
        // bob's break is cancelled; alice's goes through and deletes the lock's key file.
        assertFalse(server.breakBlock("bob", 0, 64, 0));
        assertTrue(server.breakBlock("alice", 0, 64, 0));
        assertEquals(0, keys().length);
    }

    @Test
    void breakingHalfADoubleChestLeavesTheOtherLocked() throws Exception {
        server.place("alice", Material.CHEST, 0, 64, 0);
        server.place("alice", Material.CHEST, 1, 64, 0);
        aliceSetsCode();
        // Breaking one half keeps the key file, and after the restart the remaining chest still
        // refuses bob.
        assertTrue(server.breakBlock("alice", 0, 64, 0));
        restart();
        assertFalse(server.use("bob", 1, 64, 0, false));
        assertEquals(1, keys().length);
    }

    @Test
    void locksSurviveRestartBesideALockInAnUnknownWorld() throws Exception {
        lockedDoor();
        bobEntersCode();
        Path keys = dir.resolve("plugins/CodeLock/keys");
        String saved = Files.readString(keys.resolve(keys()[0]));
        // Adds a copy of the saved lock that names a world the server lacks; the stub's
        // Bukkit.getWorld gives null for it.
        Files.writeString(keys.resolve(UUID.randomUUID() + ".yml"), saved.replace("world: world", "world: gone"));
        restart();
        // bob's authorization and the lock on the upper half both survive the restart next to that
        // file.
        assertTrue(server.use("bob", 0, 64, 0, false));
        assertFalse(server.use("carol", 0, 65, 0, false));
    }

    @Test
    void adminsLangEditIsKeptAndShown() throws Exception {
        Path lang = dir.resolve("plugins/CodeLock/lang.yml");
        Files.writeString(lang, Files.readString(lang).replace("To set a password on", "Lock your"));
        restart();
        // The restart must keep the admin's edit rather than restore the default text, and the
        // next placement shows it.
        assertTrue(Files.readString(lang).contains("Lock your"));
        server.place("alice", Material.OAK_DOOR, 0, 64, 0);
        saw("[alice] [CodeLock] Lock your Oak door, press Shift + Right Click.");
    }

    @Test
    void metricsWriteServerId() {
        // After enable, the bStats config must hold a server id.
        assertTrue(YamlConfiguration.loadConfiguration(dir.resolve("plugins/bStats/config.yml").toFile()).isSet("serverUuid"));
    }

    @Test
    void versionCheckWarnsOfNewerVersionOnlyAndLogsFailure() throws Exception {
        // The local server, on a free port, answers every path with a one-item JSON array whose
        // version_number is the first path segment.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] body = ("[{\"version_number\":\"" + exchange.getRequestURI().getPath().split("/")[1] + "\"}]").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        // Synchronized, because log records arrive from the async check threads.
        List<String> logged = Collections.synchronizedList(new ArrayList<>());
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getLevel() + " " + record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        plugin.getLogger().addHandler(handler);
        String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        Liba liba = new Liba(plugin);
        // Each URL has no modrinth.com/plugin/ part, so the API is url + version + "/version".
        // "3.1" gives 31, which is not above 31, so nothing is logged. "3.2" gives 32 and a
        // warning. "beta" loses every character, so parseInt fails and one INFO line is logged.
        for (String version : List.of("3.1", "3.2", "beta")) liba.registerVersionChecker(31, url + version);
        // stop waits up to 5 s for each async thread, so all three checks have logged before the
        // handler is removed.
        server.stop();
        http.stop(0);
        plugin.getLogger().removeHandler(handler);
        // Only lines naming this url count, which leaves out any check the plug-in ran on its own;
        // sorting puts INFO before WARNING.
        List<String> ours = logged.stream().filter(line -> line.contains(url)).sorted().toList();
        assertEquals(2, ours.size(), ours::toString);
        assertTrue(ours.get(0).startsWith("INFO Version check at " + url + "beta/version failed"), ours::toString);
        assertTrue(ours.get(1).startsWith("WARNING ") && ours.get(1).endsWith(url + "3.2"), ours::toString);
    }
}
