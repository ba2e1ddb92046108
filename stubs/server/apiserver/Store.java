// Stand-in for the app's API server: the in-memory state, seeded from apiserver/data/seed.json.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The server's state: one list of JSON objects per table (users, works, comments, songs, ...)
 * and one object per single setting (appConfig, festivalAd, ...), as seed.json gives them, plus
 * sessions, SMS codes, upload tokens and uploaded files. Callers hold the store's lock.
 */
final class Store {

    private static final long SMS_VALID_MS = 10 * 60 * 1000L;

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, JsonObject> objects = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    final Set<String> uploadTokens = new HashSet<>();
    final Map<String, Path> uploads = new LinkedHashMap<>();
    final Set<String> usedGrantCodes = new HashSet<>();
    private final SecureRandom random = new SecureRandom();

    /** Reads the class-path resource apiserver/data/seed.json. */
    static Store load() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("data/seed.json")) {
            if (in == null) throw new IOException("apiserver/data/seed.json is not on the class path");
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Store store = new Store();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
                    store.tables.put(e.getKey(), rows);
                } else if (e.getValue().isJsonObject()) {
                    store.objects.put(e.getKey(), e.getValue().getAsJsonObject());
                }
            }
            return store;
        }
    }

    // ---------------------------------------------------------------- tables

    /** The rows of a table (an empty table is created on first use). */
    List<JsonObject> list(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** The rows of a table that pass the test, in table order. */
    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : list(table)) if (test.test(row)) out.add(row);
        return out;
    }

    JsonObject object(String name) {
        return objects.computeIfAbsent(name, k -> new JsonObject());
    }

    JsonObject putObject(String name, JsonObject value) {
        return objects.put(name, value);
    }

    JsonObject find(String table, long id) {
        for (JsonObject row : list(table)) if (num(row, "id") == id) return row;
        return null;
    }

    /** The row with this id; an unknown id fails with "<what>不存在". */
    JsonObject need(String table, long id, String what) {
        JsonObject row = find(table, id);
        if (row == null) throw ApiServer.notFound(what);
        return row;
    }

    /** Adds a row, giving it the next id and a createTime when it has none. */
    JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            long max = 0;
            for (JsonObject r : list(table)) max = Math.max(max, num(r, "id"));
            row.addProperty("id", max + 1);
        }
        if (!row.has("createTime")) row.addProperty("createTime", now());
        list(table).add(row);
        return row;
    }

    /** The next id of an id space the tables share, e.g. works and videos, which comment?fid names alike. */
    long nextId(String... tables) {
        long max = 0;
        for (String table : tables) for (JsonObject r : list(table)) max = Math.max(max, num(r, "id"));
        return max + 1;
    }

    long now() {
        return System.currentTimeMillis();
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---------------------------------------------------------------- users and sessions

    JsonObject userByPhone(String phone) {
        for (JsonObject u : list("users")) if (phone.equals(str(u, "phone"))) return u;
        return null;
    }

    JsonObject userForToken(String token) {
        Long id = sessions.get(token);
        return id == null ? null : find("users", id);
    }

    /** Issues a new token for the user. */
    String newSession(JsonObject user) {
        String token = randomHex(16);
        sessions.put(token, num(user, "id"));
        return token;
    }

    void endSession(String token) {
        sessions.remove(token);
    }

    /** Makes, stores and returns a 4-digit code for the phone. */
    String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(now())});
        return code;
    }

    String smsCode(String phone) {
        String[] c = smsCodes.get(phone);
        return c == null ? null : c[0];
    }

    /** True when the code is the one last sent to the phone within 10 minutes; it is used up. */
    boolean takeSmsCode(String phone, String code) {
        String[] c = smsCodes.get(phone);
        if (c == null || !c[0].equals(code) || now() - Long.parseLong(c[1]) > SMS_VALID_MS) return false;
        smsCodes.remove(phone);
        return true;
    }

    /** A new user with the seed's newUser defaults. */
    JsonObject createUser(String phone, String nickName) {
        JsonObject u = object("newUser").deepCopy();
        if (phone != null) u.addProperty("phone", phone);
        u.addProperty("nickName", nickName);
        JsonObject row = insert("users", u);
        row.addProperty("uid", "u" + (1000 + num(row, "id")));
        return row;
    }

    // ---------------------------------------------------------------- JSON access

    static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return 0;
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean() ? 1 : 0;
        try {
            return e.getAsLong();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The objects of an array field. */
    static List<JsonObject> rows(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(o, key)) out.add(e.getAsJsonObject());
        return out;
    }

    static boolean contains(JsonArray a, long value) {
        for (JsonElement e : a) if (e.getAsLong() == value) return true;
        return false;
    }

    /** Adds the value when absent, removes it when present; answers whether it is now present. */
    static boolean toggle(JsonObject o, String key, long value) {
        JsonArray a = arr(o, key);
        JsonArray out = new JsonArray();
        boolean had = false;
        for (JsonElement e : a) {
            if (e.getAsLong() == value) had = true;
            else out.add(e);
        }
        if (!had) out.add(value);
        o.add(key, out);
        return !had;
    }

    /** A JSON object from key/value pairs (String, Number, Boolean, JsonElement or null). */
    static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    /** A copy of the listed fields of the object (absent ones are left out). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (o.has(k)) out.add(k, o.get(k).deepCopy());
        return out;
    }

    static JsonArray strings(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v == null ? JsonNull.INSTANCE : new JsonPrimitive(v));
        return a;
    }
}
