/*
 * Checks the NeoForge entry point end to end. One test deletes the config file and expects
 * defaults to be written, then edits it and expects a new adapter to read the edit. The other runs
 * ApiServer on port 18931 with the adapter's token and loads the entry point through GameServer.
 * It then drives console commands and compares the printed broadcasts and the ordered events the
 * API received.
 */
package eu.mc.sync.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;

import standin.ApiServer;
import standin.GameServer;

class NeoForgeEntrypointTest {

    @Test
    void writesDefaultsOnFirstStartAndReadsTheEditedFileOnTheNext() throws Exception {
        var file = FMLPaths.CONFIGDIR.get().resolve("mc-sync.properties");
        Files.deleteIfExists(file);
        new NeoForgePlatformAdapter();
        assertTrue(Files.readAllLines(file).containsAll(List.of("api.token=YOUR_API_TOKEN", "dev.mode=false")));

        Files.writeString(file, "api.token=secret\ndev.mode=true");
        NeoForgePlatformAdapter next = new NeoForgePlatformAdapter();
        assertEquals("secret", next.getApiToken());
        assertTrue(next.getDevMode());
    }

    @Test
    void sendsPlayerEventsAndShowsApiMessagesToOnlinePlayers() throws Exception {
        ApiServer api = new ApiServer(18931, new NeoForgePlatformAdapter().getApiToken(), "2.0");
        var console = new ByteArrayOutputStream();
        // Captures standard output, where ServerPlayer prints each message it receives.
        System.setOut(new PrintStream(console, true));
        GameServer game = new GameServer(NeoForgeEntrypoint.class.getName());
        game.command("join Alex");
        game.command("join Steve");
        api.messages.add("Hi");
        // 4 s covers the first message poll, which McSyncCommon delays by 3 s.
        Thread.sleep(4000);
        assertTrue(console.toString().contains("[Alex] Hi\n[Steve] Hi\n"));

        // mobdeath posts a death for a non-player, which must not show up in the events below.
        for (String line : List.of("chat Alex hi all", "death Alex Zombie", "mobdeath Zombie",
                "advancement Steve minecraft:story/mine_stone", "quit Steve", "stop")) {
            game.command(line);
        }
        assertEquals("""
                [join {"player":"Alex"}, join {"player":"Steve"}, chat {"player":"Alex","message":"hi all"}, \
                death {"player":"Alex","deathMessage":"Alex was slain by Zombie"}, \
                advancement {"player":"Steve","advancement":"minecraft:story/mine_stone"}, quit {"player":"Steve"}]""",
                api.events.toString());
    }
}
