/*
 * deathMessage holds the full text, such as "Alex was slain by Zombie".
 */
package eu.mc.sync.logic.model.player;

public record PlayerDeathEvent(String player, String deathMessage) {
}
