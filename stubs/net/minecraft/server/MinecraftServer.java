package net.minecraft.server;

import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** Minecraft stand-in. */
public class MinecraftServer {

    private final PlayerList playerList = new PlayerList();

    public PlayerList getPlayerList() {
        return playerList;
    }

    public static class PlayerList extends CopyOnWriteArrayList<ServerPlayer> {

        /**
         * overlay is ignored here; Minecraft shows true messages above the hotbar.
         */
        public void broadcastSystemMessage(Component message, boolean overlay) {
            forEach(player -> player.sendSystemMessage(message));
        }
    }
}
