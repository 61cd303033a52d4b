/*
 * Translates NeoForge server events into the core's own event records and passes player names and
 * messages on as plain strings. Join, quit, death and advancement handlers only act when the
 * event's entity is a ServerPlayer, so deaths of other living entities are ignored. The
 * ServerStarted handler hands the server to the adapter's static field, which broadcasting depends
 * on. That handler only fires because the entry point registers this listener during server
 * starting, before the started event is posted.
 */
package eu.mc.sync.neoforge;

import eu.mc.sync.logic.McSyncCommon;
import eu.mc.sync.logic.events.player.PlayerJoinEvent;
import eu.mc.sync.logic.model.chat.ChatEvent;
import eu.mc.sync.logic.model.player.PlayerAdvancementDoneEvent;
import eu.mc.sync.logic.model.player.PlayerDeathEvent;
import eu.mc.sync.logic.model.player.PlayerQuitEvent;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.AdvancementEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

/**
 * Holds one core instance and forwards every event to it synchronously, on the thread that posted
 * the event.
 */
public class NeoForgeEventListener {

    private final McSyncCommon common;

    public NeoForgeEventListener(McSyncCommon common) {
        this.common = common;
    }

    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent event) {
        NeoForgePlatformAdapter.setServer(event.getServer());
    }

    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            common.onJoin(
                    new PlayerJoinEvent(player.getName().getString())
            );
        }
    }

    @SubscribeEvent
    public void onPlayerQuit(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            common.onQuit(
                    new PlayerQuitEvent(player.getName().getString())
            );
        }
    }

    @SubscribeEvent
    public void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The death message is read from the player's combat tracker while the death event is
            // firing and then reduced to plain text without formatting.
            Component deathMessage = player.getCombatTracker().getDeathMessage();
            common.onDeath(
                    new PlayerDeathEvent(
                            player.getName().getString(),
                            deathMessage.getString()
                    )
            );
        }
    }

    @SubscribeEvent
    public void onChat(ServerChatEvent event) {
        // Chat has no ServerPlayer check, because the event already carries the sender's username
        // and message text.
        common.onChat(
                new ChatEvent(
                        event.getUsername(),
                        event.getMessage().getString()
                )
        );
    }

    @SubscribeEvent
    public void onAdvancement(AdvancementEvent.AdvancementEarnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The advancement is identified by its resource id string in namespace:path form, not
            // by its displayed title.
            String advancementKey = event.getAdvancement().id().toString();

            common.onAdvancement(
                    new PlayerAdvancementDoneEvent(
                            player.getName().getString(),
                            advancementKey
                    )
            );
        }
    }
}
