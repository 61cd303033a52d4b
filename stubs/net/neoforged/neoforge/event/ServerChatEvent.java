package net.neoforged.neoforge.event;

import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.Event;

/** NeoForge stand-in. */
public class ServerChatEvent extends Event {

    private final String username;
    private final Component message;

    /**
     * NeoForge passes the sending player here; this stub takes only a username.
     */
    public ServerChatEvent(String username, Component message) {
        this.username = username;
        this.message = message;
    }

    public String getUsername() {
        return username;
    }

    public Component getMessage() {
        return message;
    }
}
