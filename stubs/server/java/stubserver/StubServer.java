/*
 * Stand-in for the app's server (http://<host>:9010/api/app/nephrosis/..., under six host names), which can't be had.
 * JDK HttpServer on 127.0.0.1, in memory, routing on the path and ignoring the host: the JVM settings
 * http.proxyHost/http.proxyPort send every request of the app here. Answers are computed from what the app sent;
 * data that no screen of the app creates comes from stubserver-data.json beside it.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    /** One endpoint: the form fields (and uploaded files) in, the JSON (or page) out. */
    public interface Endpoint {
        Object answer(Map<String, String> params, Map<String, byte[]> files);
    }

    public static final String API = "/api/app/nephrosis";
    static final Gson GSON = new Gson();

    /** The data file: what no screen of the app creates. Tests may change it. */
    public final JsonObject data;
    private final HttpServer http;
    private final Map<String, Endpoint> routes = new HashMap<>();

    public final AccountApi accounts;
    public final NewsApi news;
    public final MessageApi messages;
    public final RecordStore records = new RecordStore();

    public StubServer() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        accounts = new AccountApi(this);
        new DoctorApi(this);
        news = new NewsApi(this);
        messages = new MessageApi(this);
        new MeasureApi(this);
        new FollowUpApi(this);
        new MonitorApi(this);
        new UploadApi(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server and points the JVM's HTTP proxy at it. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("http.nonProxyHosts", "");
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Endpoint endpoint = routes.get(ex.getRequestURI().getPath());
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) parseForm(query, params);
            byte[] in = ex.getRequestBody().readAllBytes();
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            if (ctype != null && ctype.startsWith("multipart/form-data")) {
                parseMultipart(in, ctype.substring(ctype.indexOf("boundary=") + 9), params, files);
            } else if (in.length > 0) {
                parseForm(new String(in, StandardCharsets.UTF_8), params);
            }
            Object answer;
            if (endpoint == null) {
                status = 404;
                answer = fail("no such endpoint: " + ex.getRequestURI().getPath());
            } else {
                answer = endpoint.answer(params, files);
            }
            if (answer instanceof String) {
                type = "text/html; charset=utf-8";
                body = ((String) answer).getBytes(StandardCharsets.UTF_8);
            } else {
                body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            body = GSON.toJson(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(name, eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] in, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String all = new String(in, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = between(headers, "name=\"", "\"");
            if (name == null) continue;
            if (headers.contains("filename=\"")) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                // the file's field holds its file name
                params.put(name, new String(between(headers, "filename=\"", "\"").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String s, String from, String to) {
        int i = s.indexOf(from);
        return i < 0 ? null : s.substring(i + from.length(), s.indexOf(to, i + from.length()));
    }

    // ---- answers in the app's envelope: {"success", "msg", "pageCount", payload} ----

    public static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", msg);
        return o;
    }

    public static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("msg", msg);
        return o;
    }

    /** Success with {@code rows} as the "infor" array. */
    public static JsonObject infor(List<? extends JsonElement> rows) {
        JsonObject o = ok("");
        o.add("infor", array(rows));
        return o;
    }

    /** Page {@code page} (1-based, absent = 1) of {@code rows}, with "pageCount". */
    public static JsonObject page(List<? extends JsonElement> rows, String page, int size, String key) {
        int p = page == null || page.isEmpty() ? 1 : Integer.parseInt(page);
        int count = Math.max(1, (rows.size() + size - 1) / size);
        JsonObject o = ok("");
        o.addProperty("pageCount", count);
        int from = Math.min(rows.size(), (p - 1) * size);
        o.add(key, array(rows.subList(from, Math.min(rows.size(), from + size))));
        return o;
    }

    public static JsonArray array(List<? extends JsonElement> rows) {
        JsonArray a = new JsonArray();
        for (JsonElement row : rows) a.add(row);
        return a;
    }

    /** The rows of a list in the data file (copies, so answers don't share state with it). */
    public List<JsonObject> rows(String name) {
        List<JsonObject> list = new ArrayList<>();
        if (data.has(name)) {
            for (JsonElement e : data.getAsJsonArray(name)) list.add(e.getAsJsonObject().deepCopy());
        }
        return list;
    }
}
