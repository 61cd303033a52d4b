/*
 * Join payload, serialized as {"player":"Alex"} and posted to /events/join.
 */
package eu.mc.sync.logic.events.player;

public record PlayerJoinEvent(String player) {
}
