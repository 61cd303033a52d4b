package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.Event;

/** NeoForge stand-in. */
public class ServerStoppingEvent extends Event {
}
