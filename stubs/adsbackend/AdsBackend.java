// Stand-in for the app's ads backend (the real server can't be had here): an HTTP server on
// 127.0.0.1 that answers the two requests the app makes, from a JSON config file that maps a
// package name to its config entries, e.g. {"com.example": [{"splash_id": "...", ...}]}.
package adsbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdsBackend {
    private final HttpServer server;
    private final Map<String, Integer> impressions = new ConcurrentHashMap<>();

    /** Starts serving the given config on a free loopback port. */
    public AdsBackend(String configJson) throws IOException, JSONException {
        JSONObject config = new JSONObject(configJson);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // POST packagename: {"success":1,"data":[...]} with that package's entries, else success 0.
        server.createContext("/adservice/get_app_config.php", exchange -> {
            JSONArray data = config.optJSONArray(packageName(exchange));
            reply(exchange, data == null ? "{\"success\":0}" : "{\"success\":1,\"data\":" + data + "}");
        });
        // POST packagename: counts one impression for that package.
        server.createContext("/localadservice/updateimpression.php", exchange -> {
            impressions.merge(packageName(exchange), 1, Integer::sum);
            reply(exchange, "{\"success\":1}");
        });
        server.start();
    }

    /** The base address to give the app, ending in '/'. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public int impressions(String packageName) {
        return impressions.getOrDefault(packageName, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private static String packageName(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals("packagename")) {
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
