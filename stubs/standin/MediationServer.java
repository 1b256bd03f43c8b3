/*
 * Stand-in for the mediation server, which cannot be had here. It serves the two calls of the
 * SDK over HTTP on loopback: /v1/ping/ answers an app id of its config file with that app's
 * placements, and /v1/event/ records each event so that a run can read it back.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediationServer {
    /** The config file: an object that maps each app id to the array of its placements. */
    public static final String DEFAULT_CONFIG = "stubs/mediation-config.json";

    private final HttpServer server;
    private final JSONObject config;
    private final List<JSONObject> pings = Collections.synchronizedList(new ArrayList<JSONObject>());
    private final List<JSONObject> events = Collections.synchronizedList(new ArrayList<JSONObject>());

    /** Starts the server on the port of host, a URL such as the manifest's mivorio.mediation.host. */
    public MediationServer(String host, File configFile) throws Exception {
        config = new JSONObject(new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("localhost", URI.create(host).getPort()), 0);
        serve("/v1/ping/", exchange -> {
            JSONObject body = readBody(exchange, pings);
            JSONObject response = new JSONObject();
            String appId = body.optString("app_uuid");
            response.put("success", config.has(appId));
            if (config.has(appId)) {
                response.put("config", config.getJSONArray(appId));
            }
            return response;
        });
        serve("/v1/event/", exchange -> {
            readBody(exchange, events);
            return new JSONObject().put("success", true);
        });
        server.start();
    }

    public List<JSONObject> pings() {
        synchronized (pings) {
            return new ArrayList<>(pings);
        }
    }

    public List<JSONObject> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private interface Handler {
        JSONObject handle(HttpExchange exchange) throws Exception;
    }

    private void serve(String path, Handler handler) {
        server.createContext(path, exchange -> {
            try {
                YouTubeApiServer.send(exchange, 200, handler.handle(exchange));
            } catch (Exception e) {
                exchange.sendResponseHeaders(400, -1);
                exchange.close();
            }
        });
    }

    private static JSONObject readBody(HttpExchange exchange, List<JSONObject> log) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(out);
        JSONObject body;
        try {
            body = new JSONObject(out.toString("UTF-8"));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        log.add(body);
        System.out.println("[mediation stand-in] " + exchange.getRequestURI().getPath() + " " + body);
        return body;
    }
}
