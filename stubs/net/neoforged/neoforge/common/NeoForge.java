package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

/** NeoForge stand-in. */
public class NeoForge {

    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
