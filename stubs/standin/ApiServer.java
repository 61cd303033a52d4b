package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Vector;

/** Replacement for the web API, run with PORT TOKEN LATEST_VERSION; prints each request. */
public class ApiServer {

    public final List<String> events = new Vector<>();
    public final List<String> messages = new Vector<>();

    public ApiServer(int port, String token, String latestVersion) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/v1/", exchange -> handle(exchange, "Bearer " + token, latestVersion));
        http.start();
    }

    public static void main(String[] args) throws IOException {
        new ApiServer(Integer.parseInt(args[0]), args[1], args[2]);
    }

    private void handle(HttpExchange exchange, String authorization, String latestVersion) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String request = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().substring(4);
        System.out.println("API: " + request + " " + body);
        String answer = "";
        int status = 200;
        if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            status = 401;
        } else if (request.equals("GET version")) {
            answer = "{\"version\": " + latestVersion + "}";
        } else if (request.startsWith("POST events/")) {
            events.add(request.substring(12) + " " + body);
        } else if (request.equals("POST messages")) {
            messages.add(body);
        } else if (request.equals("GET messages")) {
            answer = new Gson().toJson(messages);
            messages.clear();
        } else {
            status = 405;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
