package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

/** Minecraft stand-in. */
public class ServerPlayer extends LivingEntity {

    private String lastAttacker;

    public ServerPlayer(String name) {
        super(name);
    }

    public void hurtBy(String attacker) {
        lastAttacker = attacker;
    }

    public CombatTracker getCombatTracker() {
        return () -> Component.literal(getName().getString() + " was slain by " + lastAttacker);
    }

    /**
     * Prints to standard output here; Minecraft sends it to the player's client.
     */
    public void sendSystemMessage(Component message) {
        System.out.println("[" + getName().getString() + "] " + message.getString());
    }

    public interface CombatTracker {

        Component getDeathMessage();
    }
}
