/*
 * Stand-in for the YouTube Data API v3, which cannot be reached here. It serves search,
 * channels and playlistItems over HTTP on loopback from a data file of channels and their videos,
 * with the API's paging and error answers, and each video's thumbnails as small plain images.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public final class YouTubeApiServer {
    /** The data file: the accepted API keys, and the channels with their videos. */
    public static final String DEFAULT_DATA = "stubs/youtube-data.json";
    private static final String PAGE_TOKEN_PREFIX = "PT";

    private final HttpServer server;
    private final File dataFile;
    // The data file as read for the request in hand; read anew for each, so edits show at once.
    private JSONObject data;

    /** Starts the server on a free loopback port over the data file. */
    public YouTubeApiServer(File dataFile) throws Exception {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/youtube/v3/", this::handle);
        server.createContext("/thumbs/", this::thumbnail);
        server.start();
    }

    /** The root URL for the client's youtube.api.root setting; the API lies below it. */
    public String root() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The part parameter is never read here, unlike the YouTube API, which answers 400 when it is
     * missing.
     */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring("/youtube/v3/".length());
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        System.out.println("[youtube stand-in] " + endpoint + " " + query);
        try {
            data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
            if (!contains(data.getJSONArray("keys"), query.get("key"))) {
                send(exchange, 400, error(400, "keyInvalid", "Bad Request"));
            } else if (endpoint.equals("search")) {
                // Search gives only videos here, while the YouTube API also gives channels and
                // playlists unless type is set.
                List<JSONObject> hits = new ArrayList<>();
                String[] words = query.getOrDefault("q", "").toLowerCase(Locale.ROOT).split("\\s+");
                for (JSONObject video : allVideos()) {
                    String text = (video.getString("title") + " " + video.getString("description")).toLowerCase(Locale.ROOT);
                    boolean all = true;
                    for (String word : words) {
                        all &= text.contains(word);
                    }
                    if (all) {
                        hits.add(new JSONObject().put("id", new JSONObject().put("kind", "youtube#video")
                                .put("videoId", video.getString("id"))).put("snippet", snippet(video)));
                    }
                }
                send(exchange, 200, page(hits, query));
            } else if (endpoint.equals("channels")) {
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject channel : channels()) {
                    // Only a single id matches here, while the YouTube API accepts a
                    // comma-separated list of ids.
                    if (channel.getString("id").equals(query.get("id"))
                            || channel.getString("username").equalsIgnoreCase(query.getOrDefault("forUsername", ""))) {
                        found.add(new JSONObject().put("id", channel.getString("id")).put("contentDetails",
                                new JSONObject().put("relatedPlaylists", new JSONObject().put("uploads", channel.getString("uploads")))));
                    }
                }
                send(exchange, 200, page(found, query));
            } else if (endpoint.equals("playlistItems")) {
                JSONObject playlist = null;
                for (JSONObject channel : channels()) {
                    if (channel.getString("uploads").equals(query.get("playlistId"))) {
                        playlist = channel;
                    }
                }
                if (playlist == null) {
                    send(exchange, 404, error(404, "playlistNotFound", "The playlist identified with the request's playlistId parameter cannot be found."));
                    return;
                }
                List<JSONObject> items = new ArrayList<>();
                JSONArray videos = playlist.getJSONArray("videos");
                for (int i = 0; i < videos.length(); i++) {
                    JSONObject video = videos.getJSONObject(i);
                    items.add(new JSONObject().put("snippet", snippet(video).put("playlistId", playlist.getString("uploads"))
                            .put("resourceId", new JSONObject().put("kind", "youtube#video").put("videoId", video.getString("id")))));
                }
                send(exchange, 200, page(items, query));
            } else {
                send(exchange, 404, error(404, "notFound", "Not Found"));
            }
        } catch (JSONException | NumberFormatException e) {
            send(exchange, 400, error(400, "invalidPageToken", e.getMessage()));
        }
    }

    /** One page of items, as the API pages: maxResults (0 to 50, 5 by default) from pageToken. */
    private static JSONObject page(List<JSONObject> items, Map<String, String> query) throws JSONException {
        // A maxResults outside 0 to 50 is clamped here, so 80 gives 50, where the YouTube API
        // answers with an error.
        int perPage = Math.max(0, Math.min(50, Integer.parseInt(query.getOrDefault("maxResults", "5"))));
        String token = query.get("pageToken");
        // Page tokens here are PT plus the next item's offset, so 12 items at 5 a page give PT5
        // and then PT10; the YouTube API's tokens are opaque.
        int start = token == null || token.isEmpty() ? 0 : Integer.parseInt(token.substring(PAGE_TOKEN_PREFIX.length()));
        int end = Math.min(items.size(), start + perPage);
        JSONObject page = new JSONObject().put("pageInfo",
                new JSONObject().put("totalResults", items.size()).put("resultsPerPage", perPage));
        if (end < items.size()) {
            page.put("nextPageToken", PAGE_TOKEN_PREFIX + end);
        }
        return page.put("items", new JSONArray(start < end ? items.subList(start, end) : new ArrayList<>()));
    }

    private JSONObject snippet(JSONObject video) throws JSONException {
        // Only default and high thumbnails are given here, as PNG from this server, while the
        // YouTube API also gives medium and larger sizes.
        String thumbs = "http://localhost:" + server.getAddress().getPort() + "/thumbs/" + video.getString("id");
        return new JSONObject()
                .put("publishedAt", video.getString("publishedAt"))
                .put("title", video.getString("title"))
                .put("description", video.getString("description"))
                .put("thumbnails", new JSONObject()
                        .put("default", new JSONObject().put("url", thumbs + "/default.png").put("width", 120).put("height", 90))
                        .put("high", new JSONObject().put("url", thumbs + "/hqdefault.png").put("width", 480).put("height", 360)));
    }

    /** A thumbnail: a plain image in a colour of the video's own, at the size its name gives. */
    private void thumbnail(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        boolean high = path[path.length - 1].startsWith("hq");
        BufferedImage image = new BufferedImage(high ? 480 : 120, high ? 360 : 90, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor(((path[2].hashCode() * 0x9E3779B9) >>> 8) / (float) (1 << 24), 0.6f, 0.7f));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private List<JSONObject> channels() throws JSONException {
        List<JSONObject> channels = new ArrayList<>();
        JSONArray array = data.getJSONArray("channels");
        for (int i = 0; i < array.length(); i++) {
            channels.add(array.getJSONObject(i));
        }
        return channels;
    }

    private List<JSONObject> allVideos() throws JSONException {
        List<JSONObject> videos = new ArrayList<>();
        for (JSONObject channel : channels()) {
            JSONArray array = channel.getJSONArray("videos");
            for (int i = 0; i < array.length(); i++) {
                videos.add(array.getJSONObject(i));
            }
        }
        return videos;
    }

    private static boolean contains(JSONArray array, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject error(int code, String reason, String message) {
        try {
            return new JSONObject().put("error", new JSONObject().put("code", code).put("message", message)
                    .put("errors", new JSONArray().put(new JSONObject().put("domain", "youtube").put("reason", reason).put("message", message))));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return query;
    }

    static void send(HttpExchange exchange, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        // No kept-alive connections, so a client never writes to one of a stopped server.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
