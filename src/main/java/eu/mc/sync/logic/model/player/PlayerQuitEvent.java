/*
 * Quit payload, posted as {"player":NAME} when a player leaves.
 */
package eu.mc.sync.logic.model.player;

public record PlayerQuitEvent(String player) {
}
