package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;

/** Minecraft stand-in. */
public class LivingEntity {

    private final String name;

    /**
     * Minecraft entities are built from a type and level; this stub takes only a name.
     */
    public LivingEntity(String name) {
        this.name = name;
    }

    public Component getName() {
        return Component.literal(name);
    }
}
