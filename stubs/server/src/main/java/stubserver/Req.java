package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * One incoming request. Body readers are tolerant on purpose: the app's request classes are
 * still being mended by others, so an attribute may arrive under either of the names its
 * callers and its declaration use (e.g. "token" or "phone_register_token").
 */
final class Req {
    final String method;
    final String path;
    final Map<String, String> query;
    final Map<String, List<String>> headers;
    final byte[] body;
    final List<String> params;
    final Store store;
    private JsonObject json;

    Req(String method, String path, Map<String, String> query, Map<String, List<String>> headers, byte[] body,
        List<String> params, Store store) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.body = body;
        this.params = params;
        this.store = store;
    }

    String param(int i) {
        return params.get(i);
    }

    String q(String name) {
        String v = query.get(name);
        return v == null || v.isBlank() ? null : v.trim();
    }

    int qInt(String name, int def) {
        String v = q(name);
        if (v == null) return def;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("Неверное значение параметра " + name + ": " + v);
        }
    }

    /** Last value of a header (the app's interceptors append, so a name may repeat). */
    String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(e.getValue().size() - 1);
            }
        }
        return null;
    }

    List<String> headerValues(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name)) return e.getValue();
        }
        return List.of();
    }

    String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    JsonObject json() {
        if (json == null) {
            try {
                JsonElement e = JsonParser.parseString(text());
                if (!e.isJsonObject()) throw ApiError.badRequest("Ожидался JSON-объект в теле запроса");
                json = e.getAsJsonObject();
            } catch (JsonParseException | IllegalStateException e) {
                throw ApiError.badRequest("Тело запроса не является корректным JSON");
            }
        }
        return json;
    }

    /** body.data as an object (the first element when it is a list). */
    JsonObject data() {
        JsonElement d = json().get("data");
        if (d != null && d.isJsonArray() && d.getAsJsonArray().size() > 0 && d.getAsJsonArray().get(0).isJsonObject()) {
            return d.getAsJsonArray().get(0).getAsJsonObject();
        }
        if (d == null || !d.isJsonObject()) throw ApiError.badRequest("В теле запроса нет объекта data");
        return d.getAsJsonObject();
    }

    /** body.data as a list of objects (a single object counts as a list of one). */
    List<JsonObject> dataList() {
        JsonElement d = json().get("data");
        if (d != null && d.isJsonObject()) return List.of(d.getAsJsonObject());
        if (d == null || !d.isJsonArray()) throw ApiError.badRequest("В теле запроса нет списка data");
        JsonArray a = d.getAsJsonArray();
        java.util.ArrayList<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    /** data.attributes (or data.attr / data.attribute, or data itself when the body is flat). */
    JsonObject attrs() {
        return attrsOf(data());
    }

    static JsonObject attrsOf(JsonObject data) {
        for (String k : new String[]{"attributes", "attr", "attribute", "attrs"}) {
            JsonObject a = J.o(data, k);
            if (a != null) return a;
        }
        return data;
    }

    /** The first non-blank attribute among the given names, or null. */
    String attr(String... names) {
        return firstOf(attrs(), names);
    }

    static String firstOf(JsonObject o, String... names) {
        for (String n : names) {
            String v = J.s(o, n);
            if (v != null && !v.isBlank()) return v.trim();
        }
        return null;
    }

    /** A required attribute; a missing one is a 422 with the field's Russian label. */
    String need(String label, String... names) {
        String v = attr(names);
        if (v == null) throw ApiError.invalid("Не заполнено поле «" + label + "»");
        return v;
    }

    /** The signed-in user from the "Authorization: Bearer ..." header, or null. */
    Store.User userOrNull() {
        List<String> values = headerValues("Authorization");
        for (int i = values.size() - 1; i >= 0; i--) {
            String v = values.get(i);
            if (v != null && v.regionMatches(true, 0, "Bearer ", 0, 7)) {
                Store.User u = store.userByAccessToken(v.substring(7).trim());
                if (u != null) return u;
            }
        }
        return null;
    }

    Store.User user() {
        Store.User u = userOrNull();
        if (u == null) throw ApiError.unauthorized();
        return u;
    }

    /** The signed-in user, who must be the one named in the path. */
    Store.User self(String userId) {
        Store.User u = user();
        if (!u.id.equals(userId)) throw ApiError.forbidden("Нет доступа к данным другого пользователя");
        return u;
    }
}
