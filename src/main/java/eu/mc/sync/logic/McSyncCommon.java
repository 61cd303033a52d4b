/*
 * Turns platform callbacks into API traffic. The constructor wires both services to one
 * HttpConnectionService. init queues an update check and starts the message poll, and each on*
 * method queues a POST through send. One thread runs every task, so a slow request (5 s to connect
 * plus 5 s to read) holds back later events and polls.
 */
package eu.mc.sync.logic;

import com.google.gson.Gson;

import eu.mc.sync.logic.events.player.PlayerJoinEvent;
import eu.mc.sync.logic.model.chat.ChatEvent;
import eu.mc.sync.logic.model.player.PlayerAdvancementDoneEvent;
import eu.mc.sync.logic.model.player.PlayerDeathEvent;
import eu.mc.sync.logic.model.player.PlayerQuitEvent;
import eu.mc.sync.platform.PlatformAdapter;
import eu.mc.sync.rest.service.HttpConnectionService;
import eu.mc.sync.rest.service.SyncService;
import eu.mc.sync.rest.service.VersionService;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Every API call runs in order on the mod's own thread, never on the server thread.
 */
public class McSyncCommon {

    private final String platformName;
    private final VersionService versionService;
    private final SyncService syncService;
    // Events that arrive after shutdown are dropped without an exception.
    private final ScheduledThreadPoolExecutor executor =
            new ScheduledThreadPoolExecutor(1, new ThreadPoolExecutor.DiscardPolicy());

    public McSyncCommon(PlatformAdapter platform, String platformName) {
        this.platformName = platformName;
        HttpConnectionService connectionService = new HttpConnectionService(platform);
        this.versionService = new VersionService(platform, new Gson(), connectionService);
        this.syncService = new SyncService(platform, new Gson(), connectionService);
    }

    public void init() {
        // Queued ahead of the poll, whose first run waits 3 s.
        executor.execute(() -> versionService.checkForUpdates(platformName));
        // The delay counts from the end of each poll, so a 2 s poll runs at 3 s, 8 s and 13 s; a
        // run that throws ends the repeats.
        executor.scheduleWithFixedDelay(syncService::broadcastMessages, 3, 3, TimeUnit.SECONDS);
    }

    /**
     * Stops the polling; queued events still go out, for five seconds at most.
     */
    public void shutdown() {
        executor.shutdown();
        try {
            // On timeout nothing is cancelled; the return value is ignored and shutdown simply
            // returns.
            executor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller still sees the interruption, which ends
            // the wait early.
            Thread.currentThread().interrupt();
        }
    }

    public void onJoin(PlayerJoinEvent event) {
        // type becomes the URL path, here /events/join.
        send("join", event);
    }

    public void onQuit(PlayerQuitEvent event) {
        send("quit", event);
    }

    public void onDeath(PlayerDeathEvent event) {
        send("death", event);
    }

    public void onChat(ChatEvent event) {
        send("chat", event);
    }

    public void onAdvancement(PlayerAdvancementDoneEvent event) {
        send("advancement", event);
    }

    private void send(String type, Object event) {
        // Serialization happens later on the executor thread, not in the caller.
        executor.execute(() -> syncService.sendEvent(type, event));
    }
}
