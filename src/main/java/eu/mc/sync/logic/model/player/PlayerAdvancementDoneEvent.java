/*
 * Serialized with player and advancement fields, posted to /events/advancement.
 */
package eu.mc.sync.logic.model.player;

public record PlayerAdvancementDoneEvent(String player, String advancement) {
}
