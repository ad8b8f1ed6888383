// Stand-in backend's in-memory data: tables of JSON rows, seeded from seed.json on the class path.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** All data of one server run. Each table keeps rows in insertion order under a numeric id. */
final class Db {

    final Map<String, Table> tables = new HashMap<>();
    /** access token -> user id */
    final Map<String, Long> tokens = new HashMap<>();
    /** mobile -> last SMS code sent / last image code shown */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> imgCodes = new HashMap<>();
    /** uploaded pictures: path under the server (/upload/...) -> bytes */
    final Map<String, byte[]> files = new HashMap<>();

    /** Loads seed.json; "{base}" in its text becomes the server's own base URL (pictures, pages). */
    static Db load(String base) {
        Db db = new Db();
        try (InputStream in = Db.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("stubserver/seed.json is not on the class path");
            }
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
            JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                Table t = db.t(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    t.add(row.getAsJsonObject());
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return db;
    }

    Table t(String name) {
        return tables.computeIfAbsent(name, n -> new Table(n, n.equals("users") || n.equals("experts") ? "uid" : "id"));
    }

    static final class Table {
        final String name;
        final String idKey;
        final LinkedHashMap<Long, JsonObject> rows = new LinkedHashMap<>();
        long next = 1;

        Table(String name, String idKey) {
            this.name = name;
            this.idKey = idKey;
        }

        /** Adds a row, giving it the next id (or keeping the one it has) and an addTime. */
        JsonObject add(JsonObject row) {
            long id = row.has(idKey) ? row.get(idKey).getAsLong() : next;
            next = Math.max(next, id + 1);
            row.addProperty(idKey, id);
            if (!row.has("addTime")) {
                row.addProperty("addTime", J.now());
            }
            rows.put(id, row);
            return row;
        }

        JsonObject get(long id) {
            return rows.get(id);
        }

        /** The row, or a refusal naming what was not found. */
        JsonObject need(Long id, String what) {
            JsonObject o = id == null ? null : rows.get(id);
            if (o == null) {
                throw new Fail(1, "F0008", what + "不存在");
            }
            return o;
        }

        boolean remove(long id) {
            return rows.remove(id) != null;
        }

        List<JsonObject> all() {
            return new ArrayList<>(rows.values());
        }

        List<JsonObject> where(Predicate<JsonObject> p) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : rows.values()) {
                if (p.test(o)) {
                    out.add(o);
                }
            }
            return out;
        }

        /** Rows whose key holds the value (compared as text, so 3 matches "3"). */
        List<JsonObject> by(String key, Object value) {
            String v = String.valueOf(value);
            return where(o -> v.equals(J.s(o, key)));
        }

        JsonObject first(String key, Object value) {
            List<JsonObject> l = by(key, value);
            return l.isEmpty() ? null : l.get(0);
        }
    }
}
