// Stand-in for the app's API server: HTTP plumbing (routing, parsing, envelopes, tokens, files, uploads).
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * A small HTTP server on 127.0.0.1 that answers the app's Retrofit services from the in-memory
 * {@link Store}. Handlers register routes by method and path (segments in braces are path
 * variables) and return a JSON envelope built with {@link #ok} or {@link #fail}. Every string in
 * an answer that starts with "/files/" is made absolute with this server's base URL.
 */
public final class ApiServer {

    /** Answers code 1011 when a call needs a user and the token header is missing or unknown. */
    public static final int CODE_LOGIN = 1011;

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Path uploadDir;
    final Store store;
    final Views views;

    private ApiServer(HttpServer http, Store store) throws IOException {
        this.http = http;
        this.store = store;
        this.uploadDir = Files.createTempDirectory("apiserver-uploads");
        uploadDir.toFile().deleteOnExit();
        this.views = new Views(store);
        new LoginHandlers(this).register();
        new MainHandlers(this).register();
        new MeHandlers(this).register();
        new RecommendHandlers(this).register();
        new SceneHandlers(this).register();
        new DubHandlers(this).register();
        new SongBookHandlers(this).register();
        new CourseHandlers(this).register();
        new A5Handlers(this).register();
        new FiftyHandlers(this).register();
        new FiftyGameHandlers(this).register();
        new CommunityHandlers(this).register();
        new ClassroomHandlers(this).register();
        new WelfareHandlers(this).register();
        new NetSchoolHandlers(this).register();
        http.createContext("/", this::dispatch);
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static ApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ApiServer server = new ApiServer(http, Store.load());
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The code last sent by SMS to this phone, or null; the stand-in has no SMS gateway. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.smsCode(phone);
        }
    }

    /** Replaces one single setting of the store (appVersion, appConfig, ...); answers the one it replaced. */
    public JsonObject putSetting(String name, JsonObject value) {
        synchronized (store) {
            return store.putObject(name, value);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8866;
        ApiServer server = start(port);
        System.out.println("API server at " + server.baseUrl());
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        JsonObject handle(Req req) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.parts = split(path);
            this.handler = handler;
        }

        /** The path variables when the path matches, else null. */
        Map<String, String> match(String[] path) {
            if (path.length != parts.length) return null;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    private static String[] split(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.split("/", -1);
    }

    void get(String path, Handler handler) {
        routes.add(new Route("GET", path, handler));
    }

    void post(String path, Handler handler) {
        routes.add(new Route("POST", path, handler));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/files/") && (method.equals("GET") || method.equals("HEAD"))) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.equals("/upload") && method.equals("POST")) {
                upload(ex, new Req(method, path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body, Map.of()));
                return;
            }
            String[] parts = split(path);
            boolean pathKnown = false;
            for (Route route : routes) {
                Map<String, String> vars = route.match(parts);
                if (vars == null) continue;
                pathKnown = true;
                if (!route.method.equals(method)) continue;
                Req req = new Req(method, path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body, vars);
                JsonObject answer;
                try {
                    synchronized (store) {
                        answer = route.handler.handle(req);
                    }
                } catch (ApiError e) {
                    answer = fail(e.code, e.getMessage());
                }
                sendJson(ex, 200, answer);
                return;
            }
            sendJson(ex, pathKnown ? 405 : 404, fail(pathKnown ? 405 : 404, "no route " + method + " " + path));
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, fail(500, "server error: " + e));
        } finally {
            ex.close();
        }
    }

    private void sendJson(HttpExchange ex, int status, JsonElement json) throws IOException {
        byte[] out = gson.toJson(absolute(json)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
    }

    /** A copy of the tree in which every "/files/..." string carries this server's base URL. */
    private JsonElement absolute(JsonElement e) {
        if (e == null || e.isJsonNull()) return JsonNull.INSTANCE;
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                o.add(en.getKey(), absolute(en.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x));
            return a;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isString() && p.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(baseUrl() + p.getAsString().substring(1));
        }
        return p;
    }

    // ---------------------------------------------------------------- envelopes and helpers

    /** A failed answer carries a code and a message other than "success". */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "success");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject ok(Number data) {
        return ok(new JsonPrimitive(data));
    }

    static JsonObject ok(String data) {
        return ok(data == null ? JsonNull.INSTANCE : new JsonPrimitive(data));
    }

    static JsonObject ok() {
        return ok(JsonNull.INSTANCE);
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    static ApiError notFound(String what) {
        return new ApiError(404, what + "不存在");
    }

    static ApiError bad(String msg) {
        return new ApiError(400, msg);
    }

    /** One page (1-based; 0 counts as 1) of the list, as a JSON array made by view. */
    static <T> JsonArray page(List<T> items, int page, int size, Function<T, JsonElement> view) {
        JsonArray out = new JsonArray();
        if (size <= 0) size = 10;
        int from = (Math.max(page, 1) - 1) * size;
        for (int i = from; i < items.size() && i < from + size; i++) out.add(view.apply(items.get(i)));
        return out;
    }

    /** The user whose token the request carries, or null. */
    JsonObject optUser(Req req) {
        String token = req.header("token");
        return token == null ? null : store.userForToken(token);
    }

    /** The user whose token the request carries; a call without a valid token fails with 1011. */
    JsonObject user(Req req) {
        JsonObject u = optUser(req);
        if (u == null) throw new ApiError(CODE_LOGIN, "请先登录");
        return u;
    }

    // ---------------------------------------------------------------- requests

    /** One part of a multipart body. */
    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** A parsed request: path variables, query values, headers, body as JSON or multipart. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> vars;
        final Headers headers;
        final byte[] body;
        private Map<String, Part> parts;

        Req(String method, String path, String rawQuery, Headers headers, byte[] body, Map<String, String> vars) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
            this.vars = vars;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            }
        }

        String header(String name) {
            String v = headers.getFirst(name);
            return v == null || v.isEmpty() ? null : v;
        }

        /** A path variable, query value or multipart text field, or null. */
        String str(String name) {
            if (vars.containsKey(name)) return vars.get(name);
            if (query.containsKey(name)) return query.get(name);
            Part p = parts().get(name);
            return p == null || p.filename != null ? null : p.text();
        }

        /** A value that must be present and not blank. */
        String need(String name) {
            String v = str(name);
            if (v == null || v.trim().isEmpty()) throw bad(name + "不能为空");
            return v.trim();
        }

        long num(String name, long def) {
            String v = str(name);
            if (v == null || v.trim().isEmpty()) return def;
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw bad(name + "格式错误");
            }
        }

        int num(String name, int def) {
            return (int) num(name, (long) def);
        }

        double dec(String name, double def) {
            String v = str(name);
            if (v == null || v.trim().isEmpty()) return def;
            try {
                return Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw bad(name + "格式错误");
            }
        }

        long needNum(String name) {
            need(name);
            return num(name, 0L);
        }

        JsonElement json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) throw bad("请求体不能为空");
            try {
                return new JsonParser().parse(text);
            } catch (RuntimeException e) {
                throw bad("请求体不是JSON");
            }
        }

        JsonObject jsonObject() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw bad("请求体应为对象");
            return e.getAsJsonObject();
        }

        Map<String, Part> parts() {
            if (parts == null) parts = parseMultipart(headers.getFirst("Content-Type"), body);
            return parts;
        }
    }

    /** Splits a multipart/form-data body into its named parts. */
    static Map<String, Part> parseMultipart(String contentType, byte[] body) {
        Map<String, Part> out = new LinkedHashMap<>();
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) return out;
        int bi = contentType.indexOf("boundary=");
        if (bi < 0) return out;
        String boundary = contentType.substring(bi + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary line
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) break;
            Part part = new Part();
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            int dataEnd = next - 2; // CRLF before the next boundary
            part.data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(dataEnd, headerEnd + 4));
            if (part.name != null) out.put(part.name, part);
            pos = next;
        }
        return out;
    }

    private static String attribute(String line, String key) {
        for (String piece : line.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- files and uploads

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".aac")) return "audio/aac";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".json")) return "application/json";
        return "application/octet-stream";
    }

    /** Serves an uploaded key, else a file from the class-path folder apiserver/data/files. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data = null;
        Path uploaded;
        synchronized (store) {
            uploaded = store.uploads.get(name);
        }
        if (uploaded != null) {
            data = Files.readAllBytes(uploaded);
        } else if (name.matches("[A-Za-z0-9._-]+")) {
            try (InputStream in = ApiServer.class.getResourceAsStream("data/files/" + name)) {
                if (in != null) data = in.readAllBytes();
            }
        }
        if (data == null) {
            sendJson(ex, 404, fail(404, "文件不存在"));
            return;
        }
        int from = 0;
        int to = data.length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        boolean partial = range != null && range.startsWith("bytes=") && !range.contains(",");
        if (partial) {
            String[] ft = range.substring(6).split("-", -1);
            try {
                if (ft[0].isEmpty()) {
                    from = Math.max(0, data.length - Integer.parseInt(ft[1]));
                } else {
                    from = Integer.parseInt(ft[0]);
                    if (!ft[1].isEmpty()) to = Math.min(to, Integer.parseInt(ft[1]));
                }
            } catch (NumberFormatException e) {
                partial = false;
            }
            if (partial && from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
        }
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", contentType(name));
        h.set("Accept-Ranges", "bytes");
        int length = partial ? to - from + 1 : data.length;
        if (partial) h.set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        if (ex.getRequestMethod().equals("HEAD")) {
            h.set("Content-Length", String.valueOf(length));
            ex.sendResponseHeaders(partial ? 206 : 200, -1);
            return;
        }
        ex.sendResponseHeaders(partial ? 206 : 200, length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data, partial ? from : 0, length);
        }
    }

    /**
     * Takes a Qiniu-style form upload (fields file, key, token). The token must be one that
     * api/auth/uploadToken issued. Answers {"key","hash"} like Qiniu, or 401/400 with {"error"}.
     */
    private void upload(HttpExchange ex, Req req) throws IOException {
        Map<String, Part> parts = req.parts();
        Part file = parts.get("file");
        String token = parts.containsKey("token") ? parts.get("token").text() : null;
        String key = parts.containsKey("key") ? parts.get("key").text().trim() : null;
        JsonObject answer = new JsonObject();
        synchronized (store) {
            if (token == null || !store.uploadTokens.contains(token)) {
                answer.addProperty("error", "invalid upload token");
                sendJson(ex, 401, answer);
                return;
            }
            if (file == null) {
                answer.addProperty("error", "file is empty");
                sendJson(ex, 400, answer);
                return;
            }
            String hash = etag(file.data);
            if (key == null || key.isEmpty()) key = hash;
            if (key.contains("..") || key.startsWith("/") || key.contains("\\")) {
                answer.addProperty("error", "invalid key");
                sendJson(ex, 400, answer);
                return;
            }
            Path target = uploadDir.resolve(store.uploads.size() + "-" + key.replace('/', '_'));
            Files.write(target, file.data);
            target.toFile().deleteOnExit();
            store.uploads.put(key, target);
            answer.addProperty("key", key);
            answer.addProperty("hash", hash);
        }
        sendJson(ex, 200, answer);
    }

    /** Qiniu's etag: SHA-1 of the data (of each 4 MB block's SHA-1 for larger files), URL-safe base64. */
    static String etag(byte[] data) {
        try {
            int block = 4 << 20;
            byte[] out;
            if (data.length <= block) {
                byte[] sha = MessageDigest.getInstance("SHA-1").digest(data);
                out = new byte[21];
                out[0] = 0x16;
                System.arraycopy(sha, 0, out, 1, 20);
            } else {
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                for (int i = 0; i < data.length; i += block) {
                    MessageDigest md = MessageDigest.getInstance("SHA-1");
                    md.update(data, i, Math.min(block, data.length - i));
                    all.writeBytes(md.digest());
                }
                byte[] sha = MessageDigest.getInstance("SHA-1").digest(all.toByteArray());
                out = new byte[21];
                out[0] = (byte) 0x96;
                System.arraycopy(sha, 0, out, 1, 20);
            }
            return Base64.getUrlEncoder().encodeToString(out);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps the bytes as a new uploaded file and answers its "/files/<key>" path. */
    String keepFile(String prefix, String filename, byte[] data) throws IOException {
        String ext = filename != null && filename.matches(".*\\.[A-Za-z0-9]{1,5}") ? filename.substring(filename.lastIndexOf('.')) : "";
        String key = prefix + "-" + store.randomHex(8) + ext;
        Path target = uploadDir.resolve(store.uploads.size() + "-" + key);
        Files.write(target, data);
        target.toFile().deleteOnExit();
        store.uploads.put(key, target);
        return "/files/" + key;
    }

    /**
     * A media URL the app built on its storage host: when its last path segment is a key uploaded
     * here, the "/files/<key>" path of that upload; otherwise the URL as given.
     */
    String localMedia(String url) {
        if (url == null) return null;
        String key = url.substring(url.lastIndexOf('/') + 1);
        int q = key.indexOf('?');
        if (q >= 0) key = key.substring(0, q);
        return store.uploads.containsKey(key) ? "/files/" + key : url;
    }
}
