/*
 * Stand-in for the app's own server, which can't be had: a small working replacement in memory,
 * on the JDK's HTTP server and Gson. It answers the envelope {code, msg, data} that the app reads,
 * issues bearer tokens at the token address and refuses every other call without a valid one.
 * It starts from the accounts and reference data in data.json beside it; everything else it
 * answers is computed from what earlier calls stored. The endpoints live in the classes beside
 * this one, each registering its paths in start().
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Server {

    /** Answers a request with the value that goes into the envelope's data. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A refusal: its message is the envelope's msg. */
    public static class Fail extends RuntimeException {
        public Fail(String msg) {
            super(msg);
        }
    }

    static final Gson GSON = new Gson();

    public final Store store;
    private HttpServer http;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> open = new LinkedHashMap<>();

    private Server(int port, File data) throws IOException {
        store = new Store(data);
        listen(port);
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::exchange);
    }

    /** Starts a server on the port (0: a free one) with the data file's accounts and reference data. */
    public static Server start(int port, File data) throws IOException {
        Server server = new Server(port, data);
        Auth.register(server);
        Files.register(server);
        Teams.register(server);
        Refs.register(server);
        Experts.register(server);
        Categories.register(server);
        Tasks.register(server);
        Stats.register(server);
        App.register(server);
        Posts.register(server);
        Verifies.register(server);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String address() {
        return "http://localhost:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** Answers again on the port it had before stop() (the server was down in between). */
    public void restart(int port) throws IOException {
        listen(port);
        http.start();
    }

    /** A path answered for a logged-in user; a longer path gives its extra segments in Req.rest. */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** A path answered without a bearer token. */
    public void routeOpen(String method, String path, Handler handler) {
        open.put(method + " " + path, handler);
    }

    /** When the last request began or ended, for tests that wait until the app's calls are answered. */
    public volatile long lastActive = System.nanoTime();

    private void exchange(HttpExchange exchange) throws IOException {
        lastActive = System.nanoTime();
        try {
            answer(exchange);
        } finally {
            lastActive = System.nanoTime();
        }
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        try {
            if (method.equals("GET") && path.startsWith("/files/")) {
                byte[] file = store.files.get(path.substring(7));
                if (file == null) {
                    send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
                } else {
                    send(exchange, 200, file, "application/octet-stream");
                }
                return;
            }
            Req req = new Req(this, exchange);
            Handler handler = find(open, method, path, req);
            if (handler == null) {
                handler = find(routes, method, path, req);
                if (handler != null) {
                    req.user = Auth.user(this, req.authorization);
                    if (req.user == null) {
                        envelope(exchange, 401, "401", "未登录或登录已过期", null);
                        return;
                    }
                }
            }
            if (handler == null) {
                envelope(exchange, 404, "404", "接口不存在：" + method + " " + path, null);
                return;
            }
            Object data = handler.handle(req);
            if (data instanceof Raw) {
                send(exchange, 200, ((Raw) data).json.getBytes(StandardCharsets.UTF_8), "application/json");
            } else {
                envelope(exchange, 200, "0", "成功", data);
            }
        } catch (Fail e) {
            envelope(exchange, 200, "1", e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            envelope(exchange, 500, "500", "服务器错误：" + e, null);
        }
    }

    private static Handler find(Map<String, Handler> table, String method, String path, Req req) {
        String key = method + " " + path;
        for (Map.Entry<String, Handler> route : table.entrySet()) {
            String prefix = route.getKey();
            if (key.equals(prefix) || key.startsWith(prefix + "/")) {
                String rest = key.substring(prefix.length());
                req.rest = new ArrayList<>();
                for (String segment : rest.split("/")) {
                    if (!segment.isEmpty()) {
                        req.rest.add(decode(segment));
                    }
                }
                return route.getValue();
            }
        }
        return null;
    }

    /** An answer sent as it is, without the envelope (the token). */
    static class Raw {
        final String json;

        Raw(Object value) {
            json = GSON.toJson(value);
        }
    }

    private static void envelope(HttpExchange exchange, int status, String code, String msg, Object data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("data", GSON.toJsonTree(data));
        String json = data == null ? new GsonBuilder().serializeNulls().create().toJson(body) : GSON.toJson(body);
        send(exchange, status, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    /** One request: its parameters (query string and form), JSON body, uploaded files and user. */
    public static class Req {
        public final Server server;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, List<Part>> files = new LinkedHashMap<>();
        public JsonObject body = new JsonObject();
        public List<String> rest;
        public JsonObject user;
        public final String authorization;

        Req(Server server, HttpExchange exchange) throws IOException {
            this.server = server;
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] bytes = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/json") && bytes.length > 0) {
                JsonElement json = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    body = json.getAsJsonObject();
                }
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(bytes, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                Part.parse(type.substring(type.indexOf("boundary=") + 9), bytes, this);
            }
        }

        private void parseQuery(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        /** A parameter from the query string, the form or the JSON body; null when absent. */
        public String param(String name) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }

        /** A parameter that must be given. */
        public String need(String name, String msg) {
            String value = param(name);
            if (value == null || value.isEmpty()) {
                throw new Fail(msg);
            }
            return value;
        }

        public String rest(int index) {
            if (index >= rest.size()) {
                throw new Fail("缺少参数");
            }
            return rest.get(index);
        }

        public String userId() {
            return user.get("id").getAsString();
        }
    }

    /** One uploaded file of a multipart form. */
    public static class Part {
        public final String fileName;
        public final byte[] data;

        Part(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }

        static void parse(String boundary, byte[] bytes, Req req) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            List<Integer> starts = new ArrayList<>();
            for (int i = 0; i + delimiter.length <= bytes.length; i++) {
                if (Arrays.equals(bytes, i, i + delimiter.length, delimiter, 0, delimiter.length)) {
                    starts.add(i);
                    i += delimiter.length - 1;
                }
            }
            for (int p = 0; p + 1 < starts.size(); p++) {
                int from = starts.get(p) + delimiter.length + 2;
                int to = starts.get(p + 1) - 2;
                String head = new String(bytes, from, Math.min(to - from, 1024), StandardCharsets.UTF_8);
                int headEnd = head.indexOf("\r\n\r\n");
                if (headEnd < 0) {
                    continue;
                }
                int dataFrom = from + head.substring(0, headEnd + 4).getBytes(StandardCharsets.UTF_8).length;
                String name = value(head, "name");
                String fileName = value(head, "filename");
                byte[] data = Arrays.copyOfRange(bytes, dataFrom, to);
                if (fileName == null) {
                    req.params.put(name, new String(data, StandardCharsets.UTF_8));
                } else {
                    req.files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Part(fileName, data));
                }
            }
        }

        private static String value(String head, String key) {
            int at = head.indexOf(" " + key + "=\"");
            if (at < 0) {
                at = head.indexOf(";" + key + "=\"");
            }
            if (at < 0) {
                return null;
            }
            int from = at + key.length() + 3;
            return head.substring(from, head.indexOf('"', from));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
