// Backend stand-in (not part of the app): a small HTTP server on 127.0.0.1 that plays the
// platform's backend for tests and the start command. Its records come from stubs/backend/data.json
// (or the system property "standin.data") and live in memory; handlers read and change them.
// Requests under /kids-learning-app/ reach the same handlers as those under /.
package com.zenriro.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
    /** The area route classes; a new area adds its class here. */
    static Routes[] areas() {
        return new Routes[] {
            new CoreRoutes(),
            new AnalyticsRoutes(),
            new LearningRoutes(),
            new HomeRoutes(),
            new PackageRoutes(),
            new AccountRoutes(),
        };
    }

    public static final String KIDS_PREFIX = "/kids-learning-app";
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final JsonObject data;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, List<String>> messages = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.parts = normalize(path).split("/", -1);
            this.handler = handler;
        }

        boolean matches(String[] p) {
            if (p.length != parts.length) return false;
            for (int i = 0; i < p.length; i++)
                if (!parts[i].startsWith("{") && !parts[i].equals(p[i])) return false;
            return true;
        }
    }

    private StandInServer(JsonObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        for (Routes r : areas()) r.register(this);
        http.start();
    }

    /** Starts a server with the records of the default data file (or the "standin.data" property). */
    public static StandInServer start() {
        return start(Paths.get(System.getProperty("standin.data", "stubs/backend/data.json")));
    }

    public static StandInServer start(Path dataFile) {
        try {
            String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
            return new StandInServer(new JsonParser().parse(text).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("stand-in could not start with " + dataFile.toAbsolutePath(), e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start();
        System.out.println(s.url());
        Thread.currentThread().join();
    }

    // ---- routing ----

    public void get(String path, Handler h) { route("GET", path, h); }

    public void post(String path, Handler h) { route("POST", path, h); }

    /** Any verb ("PUT", "DELETE", ...); path segments written {name} match anything and are read with Request.param/pathParam. */
    public synchronized void route(String method, String path, Handler h) {
        routes.add(new Route(method, path, h));
    }

    /** A test's own answer for that verb and path, tried before the registered routes (e.g. a server error). */
    public synchronized void answerFirst(String method, String path, Handler h) {
        routes.add(0, new Route(method, path, h));
    }

    private static String normalize(String path) {
        while (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        return path.isEmpty() ? "/" : path;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = normalize(ex.getRequestURI().getPath());
            boolean kids = path.equals(KIDS_PREFIX) || path.startsWith(KIDS_PREFIX + "/");
            if (kids) path = normalize(path.substring(KIDS_PREFIX.length()));
            Request req = new Request(ex, path, kids);
            Object answer;
            synchronized (this) {
                answer = dispatch(req);
            }
            String body = answer instanceof String ? (String) answer
                    : answer instanceof JsonElement ? GSON.toJson((JsonElement) answer) : GSON.toJson(answer);
            send(ex, req.status, req.contentType, body);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", GSON.toJson(obj("status", 0, "error", String.valueOf(e))));
        } finally {
            ex.close();
        }
    }

    private Object dispatch(Request req) throws Exception {
        String[] parts = req.path().split("/", -1);
        boolean pathKnown = false;
        for (Route r : routes) {
            if (!r.matches(parts)) continue;
            pathKnown = true;
            if (!r.method.equalsIgnoreCase(req.method())) continue;
            for (int i = 0; i < parts.length; i++)
                if (r.parts[i].startsWith("{"))
                    req.putPathParam(r.parts[i].substring(1, r.parts[i].length() - 1), parts[i]);
            return r.handler.handle(req);
        }
        req.status(pathKnown ? 405 : 404);
        return obj("status", 0, "data", null,
                "error", (pathKnown ? "method not allowed: " : "not found: ") + req.method() + " " + req.path());
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    // ---- records ----

    /** The live list of records of that name (created empty if the data file has none). */
    public synchronized JsonArray records(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** Records of that name whose field equals value (compared as text: 5 matches "5"). */
    public synchronized List<JsonObject> where(String name, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : records(name)) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && o.has(field) && !o.get(field).isJsonNull()
                    && o.get(field).getAsString().equals(String.valueOf(value))) out.add(o);
        }
        return out;
    }

    /** The first record of that name whose field equals value, or null. */
    public synchronized JsonObject find(String name, String field, Object value) {
        List<JsonObject> l = where(name, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** One more than the largest numeric value of that field among the records (1 when none). */
    public synchronized int nextId(String name, String field) {
        int max = 0;
        for (JsonElement e : records(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull()) max = Math.max(max, o.get(field).getAsInt());
        }
        return max + 1;
    }

    /** Builds a JSON object from name/value pairs; values go through Gson (null stays null). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** A JSON array of the given elements. */
    public static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    // ---- one-time codes and messages ----

    /** A new random 5-digit code for the key (a phone number, user name...), replacing any earlier one; printed. */
    public synchronized String newOtp(String key) {
        String code;
        do { // a new code never repeats the one it replaces
            code = String.valueOf(10000 + random.nextInt(90000));
        } while (code.equals(otps.get(key)));
        otps.put(key, code);
        System.out.println("OTP for " + key + ": " + code);
        return code;
    }

    /** The current code for the key, or null. */
    public synchronized String otp(String key) {
        return otps.get(key);
    }

    /** True when code is the key's current code; a matching code is used up. */
    public synchronized boolean checkOtp(String key, String code) {
        boolean ok = code != null && code.trim().equals(otps.get(key));
        if (ok) otps.remove(key);
        return ok;
    }

    /** "Sends" a message (SMS or e-mail) to an address: printed and kept for tests. */
    public synchronized void sendMessage(String to, String text) {
        messages.computeIfAbsent(to, k -> new ArrayList<>()).add(text);
        System.out.println("Message to " + to + ": " + text);
    }

    /** The messages sent to that address, oldest first. */
    public synchronized List<String> messages(String to) {
        return new ArrayList<>(messages.getOrDefault(to, new ArrayList<>()));
    }
}
