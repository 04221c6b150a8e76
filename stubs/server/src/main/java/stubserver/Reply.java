package stubserver;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** What a handler answers; a handler may also return a bare JsonElement (200, JSON). */
final class Reply {
    final int status;
    final String contentType;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Reply json(int status, JsonElement e) {
        return new Reply(status, "application/json; charset=utf-8", J.GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    /** 204: what the app checks for on the calls that return Response<...>. */
    static Reply noContent() {
        return new Reply(204, null, new byte[0]);
    }

    /** 202: what the app checks for after the payout validation calls. */
    static Reply accepted() {
        return new Reply(202, "application/json; charset=utf-8", "{}".getBytes(StandardCharsets.UTF_8));
    }

    static Reply html(int status, String title, String bodyHtml) {
        String page = "<!doctype html><html lang=\"ru\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title) + "</title></head>"
                + "<body style=\"font-family:sans-serif;max-width:40em;margin:1em auto;padding:0 1em\">"
                + "<p style=\"color:#a00\">Тестовая заглушка, не настоящий сервис.</p><h1>" + esc(title) + "</h1>" + bodyHtml + "</body></html>";
        return new Reply(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static Reply redirect(String location) {
        Reply r = new Reply(302, "text/plain; charset=utf-8", location.getBytes(StandardCharsets.UTF_8));
        r.headers.put("Location", location);
        return r;
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
