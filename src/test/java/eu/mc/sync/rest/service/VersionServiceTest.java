/*
 * Runs VersionService against a local HttpServer on port 18931, with each check setting the status
 * and body first, and compares what the adapter subclass logged. The checks run in order on one
 * service. The 401 sets the process-wide ApiErrorState, so the final check expects nothing logged.
 */
package eu.mc.sync.rest.service;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import eu.mc.sync.neoforge.NeoForgePlatformAdapter;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class VersionServiceTest {

    private final List<String> log = new ArrayList<>();
    /**
     * Sends both log levels into one list, so a check sees info and severe lines in call order.
     */
    private final NeoForgePlatformAdapter platform = new NeoForgePlatformAdapter() {
        @Override
        public void logInfo(String message) {
            log.add(message);
        }

        @Override
        public void logSevere(String message) {
            log.add(message);
        }
    };
    private final VersionService service = new VersionService(platform, new Gson(), new HttpConnectionService(platform));
    private int status;
    private String answer;

    @Test
    void logsEachOutcomeAndSendsNothingAfterA401() throws Exception {
        HttpServer api = HttpServer.create(new InetSocketAddress(18931), 0);
        api.createContext("/", exchange -> {
            // answer.length() counts chars; the bodies here are ASCII, so it equals the byte
            // count.
            exchange.sendResponseHeaders(status, answer.length());
            exchange.getResponseBody().write(answer.getBytes());
            exchange.close();
        });
        api.start();
        check(503, "2.1", "Error checking version: 503");
        check(200, "2.1", "MC-Sync is outdated! Current Version: 2.0, Latest Version: 2.1",
                "Download the latest version at https://plugin.updates.example");
        check(200, "2.0", "MC-Sync is up to date (2.0)");
        check(401, "2.1", "Please set the token in the server config and restart the server.");
        check(200, "2.1");
    }

    private void check(int status, String latestVersion, String... expectedLog) {
        this.status = status;
        answer = "{\"version\": " + latestVersion + "}";
        // Cleared so each check compares only the lines its own call produced.
        log.clear();
        service.checkForUpdates("neoforge");
        assertEquals(List.of(expectedLog), log);
    }
}
