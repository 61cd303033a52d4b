package net.neoforged.neoforge.event.entity.player;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.server.level.ServerPlayer;

/** NeoForge stand-in. */
public class AdvancementEvent {

    public static class AdvancementEarnEvent extends PlayerEvent {

        private final AdvancementHolder advancement;

        public AdvancementEarnEvent(ServerPlayer player, AdvancementHolder advancement) {
            super(player);
            this.advancement = advancement;
        }

        public AdvancementHolder getAdvancement() {
            return advancement;
        }
    }
}
