// Backend stand-in (not part of the app): one request as a handler sees it. Parameters are read
// from the path ({name} segments), the query string, a form body (@Field) or a JSON body (@Body).
package com.zenriro.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    final HttpExchange exchange;
    private final String path;
    private final boolean kids;
    private final String body;
    private final Map<String, String> query;
    private final Map<String, String> form;
    private final Map<String, String> pathParams = new LinkedHashMap<>();
    private JsonElement json;
    private boolean jsonParsed;
    int status = 200;
    String contentType = "application/json; charset=utf-8";

    Request(HttpExchange exchange, String path, boolean kids) throws IOException {
        this.exchange = exchange;
        this.path = path;
        this.kids = kids;
        this.body = readAll(exchange.getRequestBody());
        this.query = parseForm(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        this.form = type != null && type.startsWith("application/x-www-form-urlencoded")
                ? parseForm(body) : new LinkedHashMap<>();
    }

    /** "GET", "POST", ... */
    public String method() { return exchange.getRequestMethod(); }

    /** The path without the "/kids-learning-app" prefix and without a trailing slash. */
    public String path() { return path; }

    /** True when the request came through the kids client ("/kids-learning-app/..."). */
    public boolean kids() { return kids; }

    public String header(String name) { return exchange.getRequestHeaders().getFirst(name); }

    /** The caller's IP address. */
    public String remoteAddress() { return exchange.getRemoteAddress().getAddress().getHostAddress(); }

    public String body() { return body; }

    public String query(String name) { return query.get(name); }

    /** The body parsed as JSON, or null when it is empty or not JSON. */
    public JsonElement jsonBody() {
        if (!jsonParsed) {
            jsonParsed = true;
            try {
                json = body.trim().isEmpty() ? null : new JsonParser().parse(body);
            } catch (RuntimeException e) {
                json = null;
            }
        }
        return json;
    }

    /** The body as a JSON object, or null. */
    public JsonObject json() {
        JsonElement e = jsonBody();
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** A parameter from the path, the query, the form body or a top-level field of a JSON body, in that order. */
    public String param(String name) {
        if (pathParams.containsKey(name)) return pathParams.get(name);
        if (query.containsKey(name)) return query.get(name);
        if (form.containsKey(name)) return form.get(name);
        JsonObject o = json();
        if (o != null && o.has(name) && o.get(name).isJsonPrimitive()) return o.get(name).getAsString();
        return null;
    }

    /** param(name) as an integer, or null when missing or not a number. */
    public Integer intParam(String name) {
        String v = param(name);
        if (v == null) return null;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Sets the HTTP status of the answer (default 200). */
    public void status(int code) { status = code; }

    /** Sets the content type of the answer (default JSON). */
    public void contentType(String type) { contentType = type; }

    void putPathParam(String name, String value) { pathParams.put(name, value); }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            m.putIfAbsent(k, v);
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
