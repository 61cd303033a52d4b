/*
 * Host hooks for the API token, two log levels, broadcasting and dev mode.
 */
package eu.mc.sync.platform;

public interface PlatformAdapter {

    String getApiToken();

    void logInfo(String message);

    void logSevere(String message);

    void broadcast(String message);

    boolean getDevMode();
}
