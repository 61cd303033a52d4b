/*
 * Builds connections that callers then set up further; openConnection does not connect yet, so the
 * method and body can still change.
 */
package eu.mc.sync.rest.service;

import eu.mc.sync.platform.PlatformAdapter;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens API connections with the configured token; mcsync.api.url sets the API's base.
 */
public class HttpConnectionService {

    /**
     * Read once at class load, so the property must be set before first use; the paths appended to
     * it start with a slash.
     */
    public static final String API_URL = System.getProperty("mcsync.api.url", "https://api.updates.example/v1");

    private final PlatformAdapter platform;

    public HttpConnectionService(PlatformAdapter platform) {
        this.platform = platform;
    }

    public HttpURLConnection createGetConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + platform.getApiToken());
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        return connection;
    }
}
