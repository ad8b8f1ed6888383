// Stand-in for the app's backend (api, auth, static/mobile/shop hosts): a small in-memory HTTP server on 127.0.0.1.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One server plays every host of UrlConfig: the JSON api under {@link #API}, the OAuth token at
 * /oauth2/token (authBase) and the H5 pages and images of staticBase, mobileBase and shopBase.
 * The port comes from the system property stub.port (0 or unset = any free port).
 */
public final class StubServer {

    /** Context path of UrlConfig.apiBase. */
    public static final String API = "/carnation-apis-resource";

    /** One api path's work: reads the request, changes the data, returns the payload keys (or null). */
    public interface Route {
        JsonObject handle(Req r);
    }

    static final Map<String, Route> ROUTES = new HashMap<>();
    private static HttpServer server;
    static Db db;

    private StubServer() {
    }

    static void route(String path, Route r) {
        ROUTES.put(path, r);
    }

    /** Starts the server once and returns its base URL, e.g. http://127.0.0.1:PORT (api base: + API). */
    public static synchronized String start() {
        if (server == null) {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.port", 0)), 0);
                db = Db.load("http://127.0.0.1:" + s.getAddress().getPort());
                ROUTES.clear();
                Accounts.register();
                Shop.register();
                Wallet.register();
                Services.register();
                Social.register();
                Health.register();
                s.createContext("/", StubServer::serve);
                s.start();
                server = s;
            } catch (IOException e) {
                throw new IllegalStateException("stub server could not start", e);
            }
        }
        return baseUrl();
    }

    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public static String apiBase() {
        return baseUrl() + API;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) {
        String base = start();
        System.out.println("stub server: api " + base + API + " | auth " + base + " | static/mobile/shop " + base);
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (path.equals(API + "/v1/upload/image") && type != null && type.startsWith("multipart/form-data")) {
                send(ex, 200, "application/json", upload(body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), auth).toString());
                return;
            }
            parseForm(new String(body, StandardCharsets.UTF_8), params);
            if (path.startsWith("/upload/") && db.files.containsKey(path)) {
                send(ex, 200, "image/jpeg", db.files.get(path));
            } else if (path.equals("/oauth2/token")) {
                send(ex, 200, "application/json", Accounts.token(params, auth).toString());
            } else if (path.startsWith("/stub/")) {
                send(ex, 200, "application/json", inspectLocked(path, params).toString());
            } else if (path.startsWith(API + "/v1/") && ROUTES.containsKey(path.substring(API.length()))) {
                send(ex, 200, "application/json", call(path.substring(API.length()), params, auth).toString());
            } else if (Pages.isPage(path)) {
                Pages.serve(ex, path, params);
            } else if (path.startsWith(API + "/")) {
                send(ex, 404, "application/json", envelope(1, "404", "接口不存在: " + path).toString());
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found: " + path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", envelope(1, "500", "服务器错误: " + e).toString());
        }
    }

    /** Runs one api route in-process: the same work as an HTTP call, for callers that have no socket. */
    public static synchronized JsonObject call(String path, Map<String, String> params, String authorization) {
        if (db == null) {
            start();
        }
        Route r = ROUTES.get(path);
        if (r == null) {
            return envelope(1, "404", "接口不存在: " + path);
        }
        try {
            JsonObject payload = r.handle(new Req(db, path, params, authorization));
            JsonObject out = envelope(0, "", "");
            if (payload != null) {
                for (Map.Entry<String, JsonElement> e : payload.entrySet()) {
                    out.add(e.getKey(), e.getValue());
                }
            }
            return out;
        } catch (Fail f) {
            return envelope(f.status, f.code, f.getMessage());
        }
    }

    /** POST {apiBase}/v1/upload/image, multipart with one "file" part a picture: keeps them and answers their urls. */
    private static synchronized JsonObject upload(byte[] body, String boundary, String auth) {
        if (new Req(db, "/v1/upload/image", Map.of(), auth).userOrNull() == null) {
            return envelope(2, "F0401", "请先登录");
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        com.google.gson.JsonArray urls = new com.google.gson.JsonArray();
        for (int at = indexOf(body, delim, 0); at >= 0; ) {
            int next = indexOf(body, delim, at + delim.length);
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            String headers = new String(body, at, head - at, StandardCharsets.UTF_8);
            if (headers.contains("filename=")) {
                String name = "/upload/" + (db.files.size() + 1) + "-" + headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                db.files.put(name, java.util.Arrays.copyOfRange(body, head + 4, next - 2));
                urls.add(baseUrl() + name);
            }
            at = next;
        }
        if (urls.size() == 0) {
            return envelope(1, "F0002", "没有上传的图片");
        }
        JsonObject o = envelope(0, "", "");
        o.add("urls", urls);
        return o;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static JsonObject envelope(int status, String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("m_status", status);
        o.addProperty("m_errorCode", code);
        o.addProperty("m_errorMsg", msg);
        return o;
    }

    private static synchronized JsonObject inspectLocked(String path, Map<String, String> p) {
        return inspect(path, p);
    }

    /** Lets a tester read what a person would get by other means: the last SMS or image code sent to a mobile, and do the seller's part: ship a paid order (kind=integral for a points order, kind=group to mark a voucher used); and the doctor's: process a committed check-up report (/stub/report?id=); and the feedback users sent (/stub/feedback). */
    private static JsonObject inspect(String path, Map<String, String> p) {
        JsonObject o = envelope(0, "", "");
        String mobile = p.get("mobile");
        if (path.equals("/stub/sms")) {
            o.addProperty("code", db.smsCodes.get(mobile));
        } else if (path.equals("/stub/imgcode")) {
            o.addProperty("code", db.imgCodes.get(mobile));
        } else if (path.equals("/stub/routes")) {
            o.add("routes", J.GSON.toJsonTree(new java.util.TreeSet<>(ROUTES.keySet())));
        } else if (path.equals("/stub/approve")) {
            try {
                o.add("return", Shop.approve(db, Long.parseLong(p.getOrDefault("returnId", "0"))));
            } catch (Fail | NumberFormatException f) {
                return envelope(1, "F0001", f.getMessage());
            }
        } else if (path.equals("/stub/ship")) {
            try {
                long id = Long.parseLong(p.getOrDefault("orderId", "0"));
                o.add("order", "group".equals(p.get("kind")) ? Services.consume(db, id) : Shop.ship(db, id, p.get("kind")));
            } catch (Fail | NumberFormatException f) {
                return envelope(1, "F0001", f.getMessage());
            }
        } else if (path.equals("/stub/report")) {
            o.add("report", Health.process(db, p.get("id")));
        } else if (path.equals("/stub/feedback")) {
            o.add("feedbacks", J.arr(db.t("feedbacks").all()));
        }
        return o;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            if (!k.isEmpty()) {
                into.put(k, v);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type.contains("charset") || type.startsWith("image") ? type : type + "; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
