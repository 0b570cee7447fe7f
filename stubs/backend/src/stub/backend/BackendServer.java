/*
 * Stand-in for the app's backend (its real server cannot be had here): a small HTTP server on the
 * JDK's com.sun.net.httpserver that answers the API the app calls at <base> = /manage/api/, from
 * the data file data/backend.json beside it, and serves the media files of files/ at /files/.
 * Start it by hand with: mvn -q test-compile exec:java -Dexec.args="8080"
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendServer {
    static final int PAGE_SIZE = 10;

    private final Path folder;
    private final JsonObject data;
    private HttpServer server;
    private final AtomicInteger answered = new AtomicInteger();

    /** folder holds data/backend.json and files/. */
    public BackendServer(Path folder) throws IOException {
        this.folder = folder;
        try (Reader reader = Files.newBufferedReader(folder.resolve("data/backend.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/manage/api/", this::handleApi);
        server.createContext("/files/", this::handleFile);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/manage/api/";
    }

    private String filesUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        Path file = folder.resolve("files").resolve(name).normalize();
        if (name.contains("..") || !Files.isRegularFile(file)) {
            send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
            return;
        }
        String type = Files.probeContentType(file);
        send(exchange, 200, Files.readAllBytes(file), type == null ? "application/octet-stream" : type);
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
        try (InputStream body = exchange.getRequestBody()) {
            params.putAll(parseForm(new String(body.readAllBytes(), StandardCharsets.UTF_8)));
        }
        JsonObject answer;
        try {
            answer = success(answer(params));
        } catch (ApiError e) {
            answer = new JsonObject();
            answer.addProperty("code", 201);
            answer.addProperty("message", e.getMessage());
        }
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** How many requests have been answered so far. */
    public int answered() {
        return answered.get();
    }

    synchronized JsonArray answer(Map<String, String> params) {
        String action = required(params, "action");
        switch (action) {
            case "get_subcategorys":
                return nonEmpty(filter("subcategories", "category_id", required(params, "category_id")));
            case "getimagedatas":
                return page(filter(filter("images", "category_id", required(params, "category_id")),
                        "subcategory_id", required(params, "subcategory_id")), params);
            case "getvideodatas":
                return page(filter("videos", "subcategory_id", required(params, "subcategory_id")), params);
            case "getvideodatassearch": {
                String text = required(params, "searchtext").toLowerCase(Locale.ROOT);
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject video : items("videos")) {
                    if (video.get("title").getAsString().toLowerCase(Locale.ROOT).contains(text)) found.add(video);
                }
                return page(found, params);
            }
            case "getvideodatasrendum": {
                List<JsonObject> videos = items("videos");
                Collections.shuffle(videos);
                return nonEmpty(videos.subList(0, Math.min(PAGE_SIZE, videos.size())));
            }
            case "videoview":
                return count("videos", "video_id", required(params, "video_id"), "total_view");
            case "videodownload":
                return count("videos", "video_id", required(params, "video_id"), "total_download");
            case "imageview":
                return count("images", "image_id", required(params, "image_id"), "total_view");
            case "moreapplications":
                return withMedia(items("apps"));
            case "privacypolicy": {
                if (!data.has("privacypolicy")) throw new ApiError("No data found");
                JsonObject policy = new JsonObject();
                policy.add("privacypolicy", data.get("privacypolicy"));
                JsonArray array = new JsonArray();
                array.add(policy);
                return array;
            }
            default:
                throw new ApiError("Unknown action: " + action);
        }
    }

    private List<JsonObject> items(String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(kind)) list.add(element.getAsJsonObject());
        return list;
    }

    private List<JsonObject> filter(String kind, String key, String value) {
        return filter(items(kind), key, value);
    }

    private static List<JsonObject> filter(List<JsonObject> list, String key, String value) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject item : list) {
            if (item.get(key).getAsString().equals(value)) kept.add(item);
        }
        return kept;
    }

    private JsonArray page(List<JsonObject> list, Map<String, String> params) {
        int page;
        try {
            page = Integer.parseInt(required(params, "pageno"));
        } catch (NumberFormatException e) {
            throw new ApiError("Bad pageno");
        }
        int from = (page - 1) * PAGE_SIZE;
        if (page < 1 || from >= list.size()) throw new ApiError("No data found");
        return withMedia(list.subList(from, Math.min(from + PAGE_SIZE, list.size())));
    }

    private JsonArray nonEmpty(List<JsonObject> list) {
        if (list.isEmpty()) throw new ApiError("No data found");
        return withMedia(list);
    }

    /** Adds one to a counter of the item with that id, and answers the item. */
    private JsonArray count(String kind, String idKey, String id, String counter) {
        List<JsonObject> found = filter(kind, idKey, id);
        if (found.isEmpty()) throw new ApiError("No data found");
        JsonObject item = found.get(0);
        item.addProperty(counter, String.valueOf(Integer.parseInt(item.get(counter).getAsString()) + 1));
        return withMedia(found);
    }

    /** Copies of the items, with media names turned into URLs on this server. */
    private JsonArray withMedia(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject item : list) {
            JsonObject copy = item.deepCopy();
            for (String key : new String[]{"image", "video", "appicon"}) {
                if (copy.has(key)) copy.addProperty(key, filesUrl() + copy.get(key).getAsString());
            }
            array.add(copy);
        }
        return array;
    }

    private static JsonObject success(JsonArray array) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.add("data", array);
        return answer;
    }

    private static String required(Map<String, String> params, String key) {
        String value = params.get(key);
        if (value == null || value.isEmpty()) throw new ApiError("Missing parameter: " + key);
        return value;
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) return params;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        answered.incrementAndGet();
    }

    static class ApiError extends RuntimeException {
        ApiError(String message) {
            super(message);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = new BackendServer(Paths.get("stubs/backend")).start(port);
        System.out.println("Backend stand-in at " + server.baseUrl());
    }
}
