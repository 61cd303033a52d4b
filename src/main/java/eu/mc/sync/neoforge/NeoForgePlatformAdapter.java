/*
 * Gives the core access to configuration, logging and server-wide chat on NeoForge. The
 * constructor loads mc-sync.properties from the NeoForge config directory, or writes it with
 * placeholder values on first run. If reading or writing fails, the error is logged and the
 * getters fall back to their defaults: an empty token and dev mode off. The server reference is
 * static and set from the listener, so broadcasts are dropped until the server has started.
 */
package eu.mc.sync.neoforge;

import eu.mc.sync.platform.PlatformAdapter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NeoForgePlatformAdapter implements PlatformAdapter {

    private static MinecraftServer server;

    private final Logger logger = LogManager.getLogger("McSync");
    private final Properties config = new Properties();

    public NeoForgePlatformAdapter() {
        try {
            Path configDir = FMLPaths.CONFIGDIR.get();
            Path configFile = configDir.resolve("mc-sync.properties");

            // On first run the defaults are set in memory as well as written to disk, so this run
            // uses the same values the new file holds.
            if (!Files.exists(configFile)) {
                Files.createDirectories(configDir);

                config.setProperty("api.token", "YOUR_API_TOKEN");
                config.setProperty("dev.mode", "false");

                try (BufferedWriter writer = Files.newBufferedWriter(configFile)) {
                    config.store(writer, "McSync Configuration");
                }
            } else {
                try (BufferedReader reader = Files.newBufferedReader(configFile)) {
                    config.load(reader);
                }
            }
        } catch (IOException e) {
            logger.error("Failed to load config", e);
        }
    }

    public static void setServer(MinecraftServer serverInstance) {
        NeoForgePlatformAdapter.server = serverInstance;
    }

    @Override
    public String getApiToken() {
        // A missing key yields an empty token rather than null.
        return config.getProperty("api.token", "");
    }

    @Override
    public void logInfo(String message) {
        logger.info(message);
    }

    @Override
    public void logSevere(String message) {
        logger.error(message);
    }

    @Override
    public void broadcast(String message) {
        // Before setServer has been called, server is null and the message is silently discarded.
        if (server != null && server.getPlayerList() != null) {
            server.getPlayerList().broadcastSystemMessage(Component.literal(message), false);
        }
    }

    @Override
    public boolean getDevMode() {
        // parseBoolean is true only for "true" in any letter case, so a misspelled value counts as
        // false.
        return Boolean.parseBoolean(config.getProperty("dev.mode", "false"));
    }
}
