/*
 * Chat payload, sent as {"player":...,"message":...} to /events/chat.
 */
package eu.mc.sync.logic.model.chat;

public record ChatEvent(String player, String message) {
}
