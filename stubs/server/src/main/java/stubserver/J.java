/*
 * Builds Gson trees from plain Java values and reads fields leniently: of() converts maps,
 * iterables and scalars recursively, obj, res, ref, many, one and doc put together JSON:API-like
 * objects, and the readers fall back to the given default on a missing, null or unparsable key.
 * Numbers are read through their string form, so l() cuts "12.7" to 12.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** JSON helpers: building JSON:API-like documents and reading loosely shaped values. */
final class J {
    private J() {
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static JsonElement of(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Map<?, ?> m) {
            JsonObject o = new JsonObject();
            m.forEach((k, x) -> o.add(String.valueOf(k), of(x)));
            return o;
        }
        if (v instanceof Iterable<?> it) {
            JsonArray a = new JsonArray();
            it.forEach(x -> a.add(of(x)));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** obj("k1", v1, "k2", v2, ...); null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], of(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        return (JsonArray) of(items);
    }

    /**
     * A resource object. "type" is written before "attributes" on purpose: the app's
     * ApiIncludedTypeAdapter picks the attributes class by the type it has read so far.
     */
    static JsonObject res(String type, String id, JsonObject attributes) {
        JsonObject o = obj("type", type, "id", id);
        if (attributes != null) o.add("attributes", attributes);
        return o;
    }

    static JsonObject ref(String type, String id) {
        return obj("type", type, "id", id);
    }

    static JsonObject many(List<JsonObject> refs) {
        return obj("data", arr(refs));
    }

    static JsonObject one(JsonObject ref) {
        return obj("data", ref);
    }

    /** {"data": data, "included": [...], "links": {...}}; empty parts are left out. */
    static JsonObject doc(Object data, Collection<JsonObject> included, JsonObject links) {
        JsonObject o = obj("data", data == null ? JsonNull.INSTANCE : data);
        if (included != null) o.add("included", arr(included));
        if (links != null) o.add("links", links);
        return o;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    // ---- reading ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String k, String def) {
        String v = s(o, k);
        return v == null ? def : v;
    }

    static long l(JsonObject o, String k, long def) {
        try {
            String v = s(o, k);
            return v == null || v.isBlank() ? def : (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double d(JsonObject o, String k, double def) {
        try {
            String v = s(o, k);
            return v == null || v.isBlank() ? def : Double.parseDouble(v.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean b(JsonObject o, String k, boolean def) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return def;
        return e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString()) || "1".equals(e.getAsString()));
    }

    static JsonObject o(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray a(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a(o, k)) if (!e.isJsonNull()) out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        return out;
    }

    static List<JsonObject> objects(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a(o, k)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? new JsonObject() : o.deepCopy();
    }
}
