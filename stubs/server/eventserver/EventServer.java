/*
 * EventServer: a small working replacement for the event API, for runs and tests on this machine.
 *
 * It serves the one event in data/event.json over plain HTTP on 127.0.0.1, with the same
 * form-encoded POST endpoints under /api/v1/ that the app's DataClient calls (login, info,
 * agendas, photo, author, documents, notifications, notification_unread, read_noti, splash), and
 * the files under files/ at GET /files/NAME. Tokens, read marks and devices live in memory only.
 *
 * Data dir: system property connectevent.server.dir, default "stubs/server" (relative to the
 * working directory). In event.json, "{base}" in any string becomes http://127.0.0.1:PORT, and
 * the time keys hold offsets in seconds from server start (agenda items: from start + day * 86400).
 *
 * Run: see the README (main takes the port, default 8080).
 */
package eventserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads event.json once in the constructor into fixed JSON trees, then answers requests on a
 * cached thread pool through handle. handle sends GET /files/ to serveFile, POST /api/v1/ bodies
 * to api, and any other request, or an endpoint api does not know, a 404 envelope. api runs under
 * the instance lock, so tokens, read marks, devices and the failing set change one request at a
 * time, and fail, device and isRead share that lock. Each JSON answer holds status 1 or 0, a
 * message and optional data. A RuntimeException, including the one thrown for a failing endpoint,
 * becomes an HTTP 500 envelope.
 */
public final class EventServer {

    private static final Set<String> TIME_KEYS = new HashSet<>(Arrays.asList(
            "start_date", "end_date", "created_at", "time_start", "time_end", "time_checkin"));
    private static final Set<String> TOKEN_ENDPOINTS = new HashSet<>(Arrays.asList(
            "info", "agendas", "photo", "author", "documents", "notifications",
            "notification_unread", "read_noti", "splash"));
    private static final String JSON = "application/json; charset=utf-8";
    private static final String EXPIRED = "Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại.";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Path filesDir;

    // Event data, fixed after loading.
    private JsonObject configs;
    private final Map<String, JsonObject> attendees = new LinkedHashMap<>(); // by lower-case email
    private JsonArray agendas;
    private JsonArray authors;
    private JsonArray photos;
    private JsonArray documents;
    private final Map<Long, JsonObject> notifications = new LinkedHashMap<>(); // without is_read

    // Mutable state, guarded by this.
    private final Map<String, String> tokens = new HashMap<>();                // token -> email
    private final Map<Long, Set<String>> readBy = new HashMap<>();             // id -> emails
    private final Map<String, Map<String, String>> devices = new HashMap<>();  // email -> fields
    private final Set<String> failing = new HashSet<>();                       // endpoints answering 500

    private EventServer(HttpServer http, Path dir) throws IOException {
        this.http = http;
        this.filesDir = dir.resolve("files");
        load(dir.resolve("data").resolve("event.json"), "http://127.0.0.1:" + getPort(),
                System.currentTimeMillis() / 1000L);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static EventServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            EventServer server = new EventServer(http,
                    Paths.get(System.getProperty("connectevent.server.dir", "stubs/server")));
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The API root; the app appends "/v1/". */
    public String getApiUrl() {
        return "http://127.0.0.1:" + getPort() + "/api";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Makes these endpoints answer HTTP 500, as a server in trouble does; none: all work again. */
    public synchronized void fail(String... endpoints) {
        failing.clear();
        failing.addAll(Arrays.asList(endpoints));
    }

    /** The fields last sent to splash by this attendee, or null. */
    public synchronized Map<String, String> device(String email) {
        Map<String, String> d = devices.get(normalize(email));
        return d == null ? null : new LinkedHashMap<>(d);
    }

    public synchronized boolean isRead(String email, long notificationId) {
        Set<String> emails = readBy.get(notificationId);
        return emails != null && emails.contains(normalize(email));
    }

    public static void main(String[] args) {
        EventServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Event API: " + server.getApiUrl());
    }

    // ---- loading ----

    private void load(Path file, String base, long now) throws IOException {
        JsonObject root = gson.fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8),
                JsonObject.class);
        configs = resolve("configs", root.get("configs"), now, base).getAsJsonObject();
        for (JsonElement e : resolve("attendees", root.get("attendees"), now, base).getAsJsonArray()) {
            attendees.put(normalize(e.getAsJsonObject().get("email").getAsString()), e.getAsJsonObject());
        }
        agendas = new JsonArray();
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
        for (JsonElement e : root.getAsJsonArray("agendas")) {
            JsonObject day = e.getAsJsonObject();
            long dayStart = now + day.get("day").getAsLong() * 86400L;
            JsonObject timeLine = new JsonObject();
            timeLine.addProperty("title", "Ngày " + dayFormat.format(new Date(dayStart * 1000L)));
            timeLine.add("data", resolve("data", day.get("items"), dayStart, base));
            agendas.add(timeLine);
        }
        authors = resolve("authors", root.get("authors"), now, base).getAsJsonArray();
        photos = resolve("photos", root.get("photos"), now, base).getAsJsonArray();
        documents = resolve("documents", root.get("documents"), now, base).getAsJsonArray();
        for (JsonElement e : resolve("notifications", root.get("notifications"), now, base).getAsJsonArray()) {
            JsonObject n = e.getAsJsonObject();
            long id = n.get("id").getAsLong();
            Set<String> emails = new HashSet<>(); // "read_by": emails that have read it initially
            for (JsonElement r : n.has("read_by") ? n.remove("read_by").getAsJsonArray() : new JsonArray()) {
                emails.add(normalize(r.getAsString()));
            }
            notifications.put(id, n);
            readBy.put(id, emails);
        }
    }

    /** Copies the tree, replacing "{base}" in strings and turning time offsets into Unix seconds. */
    private static JsonElement resolve(String key, JsonElement e, long origin, String base) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                out.add(en.getKey(), resolve(en.getKey(), en.getValue(), origin, base));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(resolve(key, item, origin, base));
            }
            return out;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isString()) {
                return new JsonPrimitive(p.getAsString().replace("{base}", base));
            }
            if (p.isNumber() && TIME_KEYS.contains(key)) {
                return new JsonPrimitive(origin + p.getAsLong());
            }
        }
        return e;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/files/") && "GET".equals(method)) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            JsonObject answer = null;
            if (path.startsWith("/api/v1/") && "POST".equals(method)) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                answer = api(path.substring("/api/v1/".length()), parseForm(body));
            }
            if (answer == null) {
                sendJson(ex, 404, envelope(0, "Không tìm thấy", null));
            } else {
                sendJson(ex, 200, answer);
            }
        } catch (RuntimeException e) {
            sendJson(ex, 500, envelope(0, "Lỗi máy chủ: " + e, null));
        } finally {
            ex.close();
        }
    }

    /** Always read as x-www-form-urlencoded UTF-8: the app's client sends a wrong Content-Type. */
    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path file = filesDir.resolve(name);
        if (!name.matches("[A-Za-z0-9][A-Za-z0-9._-]*") || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".pdf") ? "application/pdf"
                : name.endsWith(".html") ? "text/html; charset=utf-8"
                : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void sendJson(HttpExchange ex, int code, JsonObject answer) throws IOException {
        send(ex, code, JSON, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    // ---- API ----

    /** The answer for /api/v1/NAME, or null for an unknown endpoint. */
    private synchronized JsonObject api(String name, Map<String, String> form) {
        if (failing.contains(name)) {
            throw new IllegalStateException(name + " is failing");
        }
        if ("login".equals(name)) {
            return login(form.get("code"), form.get("email"));
        }
        if (!TOKEN_ENDPOINTS.contains(name)) {
            return null;
        }
        String email = tokens.get(form.get("token"));
        if (email == null) {
            return envelope(0, EXPIRED, null);
        }
        switch (name) {
            case "info": return ok(loginInfo(null, email));
            case "agendas": return ok(agendas);
            case "photo": return ok(photos);
            case "author": return ok(authors);
            case "documents": return ok(documents);
            case "notifications": {
                JsonArray list = new JsonArray();
                for (JsonObject n : notifications.values()) {
                    JsonObject item = n.deepCopy();
                    item.addProperty("is_read", readBy.get(n.get("id").getAsLong()).contains(email) ? 1 : 0);
                    list.add(item);
                }
                return ok(list);
            }
            case "notification_unread": {
                int unread = 0;
                for (Set<String> emails : readBy.values()) {
                    unread += emails.contains(email) ? 0 : 1;
                }
                JsonObject count = new JsonObject();
                count.addProperty("total", unread);
                return ok(count);
            }
            case "read_noti": return readNotification(email, form.get("notifi_id"));
            default: // splash
                Map<String, String> device = new LinkedHashMap<>();
                for (String field : new String[] {"player_id", "device_os", "device_version"}) {
                    device.put(field, form.get(field));
                }
                devices.put(email, device);
                return envelope(1, "Đã ghi nhận thiết bị", new JsonObject());
        }
    }

    private JsonObject login(String code, String email) {
        JsonObject attendee = attendees.get(normalize(email));
        if (code == null || attendee == null || !attendee.get("code").getAsString().equals(code.trim())) {
            JsonObject data = new JsonObject();
            data.addProperty("token", "");
            return envelope(0, "Mã sự kiện hoặc email không đúng.", data);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, normalize(email));
        return envelope(1, "Đăng nhập thành công", loginInfo(token, normalize(email)));
    }

    private JsonObject readNotification(String email, String id) {
        Set<String> emails = id != null && id.trim().matches("-?\\d{1,18}")
                ? readBy.get(Long.parseLong(id.trim())) : null;
        if (emails == null) {
            return envelope(0, "Không tìm thấy thông báo.", null);
        }
        emails.add(email);
        return envelope(1, "Đã đọc thông báo", new JsonObject());
    }

    /** {token?, configs (with server_time), customer}. */
    private JsonObject loginInfo(String token, String email) {
        JsonObject data = new JsonObject();
        if (token != null) {
            data.addProperty("token", token);
        }
        JsonObject c = configs.deepCopy();
        c.addProperty("server_time", System.currentTimeMillis() / 1000L);
        data.add("configs", c);
        data.add("customer", attendees.get(email).deepCopy());
        return data;
    }

    private static JsonObject ok(JsonElement data) {
        return envelope(1, "Thành công", data);
    }

    private static JsonObject envelope(int status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static String normalize(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }
}
