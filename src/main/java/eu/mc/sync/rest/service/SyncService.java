/*
 * sendEvent posts Gson-serialized events to /events/TYPE, and broadcastMessages GETs /messages and
 * broadcasts each string it gets back. Both go through call, which sets the process-wide
 * ApiErrorState on a 401.
 */
package eu.mc.sync.rest.service;

import com.google.gson.Gson;

import eu.mc.sync.platform.PlatformAdapter;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends player events to the API and broadcasts its messages; failures are only logged.
 */
public class SyncService {

    private final PlatformAdapter platform;
    private final Gson gson;
    private final HttpConnectionService connectionService;

    public SyncService(PlatformAdapter platform, Gson gson, HttpConnectionService connectionService) {
        this.platform = platform;
        this.gson = gson;
        this.connectionService = connectionService;
    }

    public void sendEvent(String type, Object event) {
        // For example, ("quit", new PlayerQuitEvent("Steve")) posts {"player":"Steve"} to API_URL
        // + /events/quit.
        call("/events/" + type, gson.toJson(event));
    }

    public void broadcastMessages() {
        String response = call("/messages", null);
        if (response != null) {
            // Expects a JSON string array: ["Hi"] broadcasts Hi once, and [] broadcasts nothing.
            for (String message : gson.fromJson(response, String[].class)) {
                platform.broadcast(message);
            }
        }
    }

    /** POSTs a body, else GETs; null when skipped or failed. */
    private String call(String path, String body) {
        // Checked before connecting; ApiErrorState offers no reset, so after a 401 every later
        // call ends here.
        if (ApiErrorState.hasAuthenticationFailed()) {
            return null;
        }
        try {
            HttpURLConnection connection = connectionService.createGetConnection(new URL(HttpConnectionService.API_URL + path));
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                // The body is written before getResponseCode, which is what sends the request and
                // waits for the reply.
                connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            }
            int responseCode = connection.getResponseCode();
            // Integer division keeps the hundreds digit: 204 / 100 == 2 succeeds, while 301 / 100
            // == 3 does not.
            if (responseCode / 100 == 2) {
                return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            }
            if (responseCode == 401) {
                ApiErrorState.markAuthenticationFailed();
            }
            platform.logSevere("API call " + path + " failed: " + responseCode);
        } catch (Exception e) {
            platform.logSevere("API call " + path + " failed: " + e);
        }
        return null;
    }
}
