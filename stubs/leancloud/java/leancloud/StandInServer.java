/*
 * Stand-in for LeanCloud's REST server, which can't be had here. It serves the calls that the
 * storage SDK makes for this app on 127.0.0.1: GET /1.1/classes/{class} with where (equality and
 * $gt), order, skip, limit and include of file pointers; POST /1.1/classes/{class}, kept in memory
 * and read back by GET; the picture files of stubs/leancloud/files and the privacy page. It starts
 * with the rows of stubs/leancloud/seed.json.
 */

package leancloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;

public class StandInServer {
    private final File dir;
    private final HttpServer server;
    private final Map<String, List<JSONObject>> classes = new HashMap<>();
    private int saved;

    public StandInServer(int port) throws IOException {
        dir = new File("stubs/leancloud");
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), StandardCharsets.UTF_8));
        for (String name : seed.keySet()) {
            classes.put(name, seed.getJSONArray(name).toJavaList(JSONObject.class));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Unlike LeanCloud's REST API, this server checks no app id or key headers, so any request
     * reaches this handler.
     */
    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/1.1/classes/")) {
                String name = path.substring("/1.1/classes/".length());
                if ("POST".equals(exchange.getRequestMethod())) {
                    save(exchange, name);
                } else {
                    find(exchange, name);
                }
            } else if (path.startsWith("/files/") || path.equals("/privacy.html")) {
                File file = new File(dir, path.substring(1));
                if (!file.isFile() || path.contains("..")) {
                    send(exchange, 404, "text/plain", "not found".getBytes());
                } else {
                    send(exchange, 200, path.endsWith(".png") ? "image/png" : "text/html; charset=utf-8", Files.readAllBytes(file.toPath()));
                }
            } else {
                sendJson(exchange, 404, error(404, "Unknown path " + path));
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 400, error(107, String.valueOf(e.getMessage())));
        }
    }

    private synchronized List<JSONObject> rows(String name) {
        return new ArrayList<>(classes.computeIfAbsent(name, k -> new ArrayList<>()));
    }

    private void find(HttpExchange exchange, String name) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JSONObject where = JSON.parseObject(query.getOrDefault("where", "{}"));
        List<JSONObject> results = new ArrayList<>();
        for (JSONObject row : rows(name)) {
            if (matches(row, where)) {
                results.add(row);
            }
        }
        if (query.containsKey("order")) {
            results.sort(order(query.get("order")));
        }
        int skip = Math.min(Integer.parseInt(query.getOrDefault("skip", "0")), results.size());
        int limit = Integer.parseInt(query.getOrDefault("limit", "100"));
        JSONArray page = new JSONArray();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        for (JSONObject row : results.subList(skip, Math.min(results.size(), skip + limit))) {
            JSONObject copy = new JSONObject(new HashMap<>(row));
            // Only top-level keys that hold an object are resolved, and only against _File rows,
            // unlike LeanCloud's include, which follows pointers to any class and dotted paths.
            for (String key : query.getOrDefault("include", "").split(",")) {
                if (copy.get(key) instanceof JSONObject) {
                    copy.put(key, file(copy.getJSONObject(key), base));
                }
            }
            page.add(copy);
        }
        JSONObject body = new JSONObject();
        body.put("results", page);
        sendJson(exchange, 200, body);
    }

    /** A pointer to a _File row becomes the file, with the URL that this server serves it at. */
    private JSONObject file(JSONObject pointer, String base) {
        for (JSONObject row : rows("_File")) {
            if (row.getString("objectId").equals(pointer.getString("objectId"))) {
                JSONObject file = new JSONObject(new HashMap<>(row));
                file.put("__type", "File");
                file.put("url", base + "/files/" + row.getString("name"));
                return file;
            }
        }
        return pointer;
    }

    private static boolean matches(JSONObject row, JSONObject where) {
        for (String key : where.keySet()) {
            Object condition = where.get(key);
            Object value = row.get(key);
            // Only $gt is read from an operator object. Any other operator object is compared as a
            // plain value and so matches no plain field, while LeanCloud also supports $lt, $in,
            // $exists and the rest.
            if (condition instanceof JSONObject && ((JSONObject) condition).containsKey("$gt")) {
                Object bound = ((JSONObject) condition).get("$gt");
                if (compare(value, bound) <= 0) {
                    return false;
                }
            } else if (value == null || compare(value, condition) != 0) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return a.equals(b) ? 0 : -1;
    }

    private static Comparator<JSONObject> order(String order) {
        Comparator<JSONObject> comparator = (a, b) -> 0;
        for (String key : order.split(",")) {
            boolean descending = key.startsWith("-");
            String field = descending ? key.substring(1) : key;
            Comparator<JSONObject> byField = (a, b) -> compare(a.get(field), b.get(field));
            comparator = comparator.thenComparing(descending ? byField.reversed() : byField);
        }
        return comparator;
    }

    private void save(HttpExchange exchange, String name) throws IOException {
        JSONObject object = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONObject answer = new JSONObject();
        synchronized (this) {
            // Ids are the lower-cased class name followed by a six-digit counter, not LeanCloud's
            // 24-character hex ids.
            answer.put("objectId", String.format("%s%06d", name.toLowerCase(), ++saved));
            answer.put("createdAt", format.format(new Date()));
            object.putAll(answer);
            object.put("updatedAt", answer.get("createdAt"));
            // Saved rows live only in this server's memory and are gone once the process ends,
            // unlike LeanCloud, which stores them.
            classes.computeIfAbsent(name, k -> new ArrayList<>()).add(object);
        }
        sendJson(exchange, 201, answer);
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private static JSONObject error(int code, String message) {
        JSONObject error = new JSONObject();
        error.put("code", code);
        error.put("error", message);
        return error;
    }

    private static void sendJson(HttpExchange exchange, int status, JSONObject body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
