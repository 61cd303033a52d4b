/*
 * Connects the mod to the NeoForge server lifecycle. On server start it builds the shared core
 * with a NeoForge platform adapter, initializes it and registers the event listener. On server
 * stop it shuts the core down and unregisters that listener. The fields are static so the stopping
 * handler can reach what the starting handler created.
 */
package eu.mc.sync.neoforge;

import eu.mc.sync.logic.McSyncCommon;

import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

@Mod("mcsync")
public class NeoForgeEntrypoint {

    private static McSyncCommon common;
    private static NeoForgeEventListener listener;
    private static final String PLATFORM_NAME = "neoforge";

    public NeoForgeEntrypoint() {
        NeoForge.EVENT_BUS.addListener(this::onServerStarting);
        NeoForge.EVENT_BUS.addListener(this::onServerStopping);
    }

    private void onServerStarting(ServerStartingEvent event) {
        common = new McSyncCommon(
                new NeoForgePlatformAdapter(),
                PLATFORM_NAME
        );
        common.init();

        NeoForge.EVENT_BUS.register(
                listener = new NeoForgeEventListener(common)
        );
    }

    private void onServerStopping(ServerStoppingEvent event) {
        // The core only exists once the starting handler has run, so a stop event without a prior
        // start does nothing.
        if (common != null) {
            common.shutdown();
            NeoForge.EVENT_BUS.unregister(listener);
        }
    }
}
