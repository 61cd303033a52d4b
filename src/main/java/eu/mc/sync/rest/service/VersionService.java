/*
 * Asks the remote API for the latest version for a platform and logs whether the running version
 * is behind. checkForUpdates builds the query URL, opens a GET connection through
 * HttpConnectionService and dispatches on the status code. On success the body is read, parsed by
 * Gson into VersionResponseTO and compared with CURRENT_VERSION. A 401 sets the shared
 * ApiErrorState flag, which makes later calls return at once. Any exception is caught and logged,
 * and the stack trace is added only in dev mode.
 */
package eu.mc.sync.rest.service;

import com.google.gson.Gson;

import eu.mc.sync.logic.model.rest.VersionResponseTO;
import eu.mc.sync.platform.PlatformAdapter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class VersionService {

    private static final String UPDATE_CHECK_URL = HttpConnectionService.API_URL + "/version";
    private static final double CURRENT_VERSION = 2.0;

    private final PlatformAdapter platform;
    private final Gson gson;
    private final HttpConnectionService connectionService;

    public VersionService(PlatformAdapter platform, Gson gson, HttpConnectionService connectionService) {
        this.platform = platform;
        this.gson = gson;
        this.connectionService = connectionService;
    }

    public void checkForUpdates(String platformName) {
        // Once any request has been rejected with 401, no further version checks are sent.
        if (ApiErrorState.hasAuthenticationFailed()) {
            return;
        }

        try {
            // For example, the platform name "neoforge" produces the request path
            // /version?platform=neoforge.
            String urlWithParams = UPDATE_CHECK_URL + "?platform=" + platformName;
            URL url = new URI(urlWithParams).toURL();
            HttpURLConnection connection = connectionService.createGetConnection(url);
            handleVersionResponse(connection);
        } catch (Exception e) {
            logDetailedError(platformName, e);
        }
    }

    private void handleVersionResponse(HttpURLConnection connection) throws Exception {
        int responseCode = connection.getResponseCode();
        // Any 2xx status counts as success; other statuses only log a message and never throw.
        if (responseCode >= 200 && responseCode < 300) {
            processSuccessfulResponse(connection);
        } else if (responseCode == 401) {
            // The flag is shared state, so this failure also stops other services that check it.
            ApiErrorState.markAuthenticationFailed();
            platform.logSevere("Please set the token in the server config and restart the server.");
        } else if (responseCode == 405) {
            platform.logSevere("Method not allowed. Please check the API endpoint.");
        } else {
            platform.logSevere("Error checking version: " + responseCode);
        }
    }

    private void processSuccessfulResponse(HttpURLConnection connection) throws Exception {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)
        )) {
            StringBuilder response = new StringBuilder();
            String line;
            // Lines are joined without separators, which is harmless for JSON because line breaks
            // are only whitespace there.
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }

            VersionResponseTO versionResponse = gson.fromJson(response.toString(), VersionResponseTO.class);
            logVersionStatus(versionResponse);
        }
    }

    private void logVersionStatus(VersionResponseTO versionResponse) {
        // Versions are compared as doubles. For example, 2.1 against 2.0 is reported as outdated,
        // while 2.0 or lower is reported as up to date.
        if (versionResponse.version() > CURRENT_VERSION) {
            platform.logInfo("MC-Sync is outdated! Current Version: " + CURRENT_VERSION +
                    ", Latest Version: " + versionResponse.version());
            platform.logInfo("Download the latest version at https://plugin.updates.example");
        } else {
            platform.logInfo("MC-Sync is up to date (" + CURRENT_VERSION + ")");
        }
    }

    private void logDetailedError(String platformName, Exception e) {
        platform.logSevere("Error checking version for platform '" + platformName + "':");
        // Only the base URL is logged, without the platform query parameter.
        platform.logSevere("  URL: " + UPDATE_CHECK_URL);
        platform.logSevere("  Exception: " + e.getClass().getSimpleName() + " - " + e.getMessage());
        if (platform.getDevMode()) {
            platform.logSevere("  Stack trace: " + getStackTraceString(e));
        }
    }

    /**
     * Renders the full stack trace into a single string so it can pass through the adapter's
     * string-only logging.
     */
    private String getStackTraceString(Exception e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        return sw.toString();
    }
}
