// Stand-in backend's small JSON helpers.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;

final class J {

    static final Gson GSON = new Gson();

    private J() {
    }

    /** Dates go out as ISO 8601 with an offset, which Gson's default Date adapter and a pattern-configured one both read. */
    static String now() {
        return date(new Date());
    }

    static String date(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(d);
    }

    /** Plain text date for String-typed fields the app shows as they are. */
    static String text(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** An object from key, value pairs; values go through Gson. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /** The request's page of a list (pageNum from 1). */
    static JsonArray page(List<JsonObject> items, Req r) {
        int size = r.pageSize();
        int from = Math.min(items.size(), (r.pageNum() - 1) * size);
        return arr(items.subList(from, Math.min(items.size(), from + size)));
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static long l(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Adds delta to a number field and returns the new value. */
    static double add(JsonObject o, String k, double delta) {
        double v = money(d(o, k) + delta);
        if (v == Math.rint(v) && Math.abs(v) < 1e15) {
            o.addProperty(k, (long) v);
        } else {
            o.addProperty(k, v);
        }
        return v;
    }

    /** A copy holding only the given keys (those present). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                c.add(k, o.get(k));
            }
        }
        return c;
    }

    /** Copies the request parameters named in keys into the row (only those sent). */
    static JsonObject set(JsonObject row, Req r, String... keys) {
        for (String k : keys) {
            String v = r.s(k);
            if (v != null) {
                row.addProperty(k, v);
            }
        }
        return row;
    }

    static boolean contains(JsonObject o, String k, String word) {
        String v = s(o, k);
        return word == null || (v != null && v.toLowerCase().contains(word.toLowerCase()));
    }
}
