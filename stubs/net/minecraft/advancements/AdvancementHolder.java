package net.minecraft.advancements;

/** Minecraft stand-in. */
public record AdvancementHolder(String id) {
}
