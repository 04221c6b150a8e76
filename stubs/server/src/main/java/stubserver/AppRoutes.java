package stubserver;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.Router.API;

/** What the app asks for at start (app data, current user, push token, analytics) and the stub-only pages. */
final class AppRoutes {
    private AppRoutes() {
    }

    static void register(Router r, Store s) {
        r.get(API + "/categories", q -> categories(s));
        r.get(API + "/banners", q -> banners(q, s));
        r.get(API + "/delivery_countries", q -> J.doc(countries(s), null, null));
        r.get(API + "/social_links", q -> socialLinks(s));
        r.get(API + "/analytics_data", q -> J.doc(List.of(J.res("analytics_data", "1", J.obj("serverDomain", s.base))), null, null));
        r.get(API + "/users", q -> {
            Store.User u = q.user();
            return J.doc(List.of(Views.user(s, u)), Views.userIncluded(s, u), null);
        });
        r.post(API + "/push_devices", q -> pushDevice(q, s));
        r.post("/api/v1/event", q -> event(q, s));
        for (String page : List.of("/help", "/agreement", "/about", "/mobile_info")) r.get(page, q -> helpPage(s, page));

        r.get("/_stub", q -> index(s));
        r.get("/_stub/messages", q -> messages(q, s));
        r.get("/_stub/analytics", q -> filtered(s.analytics, "event_type", q.q("event_type")));
        r.get("/_stub/push_devices", q -> J.doc(Store.list(s.pushDevices), null, null));
        r.get("/_stub/img/{name}", q -> image(q.param(0)));
    }

    static JsonObject categories(Store s) {
        List<JsonObject> out = new ArrayList<>();
        s.categories.values().stream().sorted(Comparator.comparingLong(c -> J.l(c, "sort", 0)))
                .forEach(c -> out.add(J.res("categories", J.s(c, "id"),
                        J.obj("name", J.s(c, "name"), "alias", J.s(c, "alias"), "sort", J.l(c, "sort", 0)))));
        return J.doc(out, null, null);
    }

    static JsonObject banners(Req q, Store s) {
        String place = q.q("filter[place]");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : s.banners) {
            if (place != null && !place.equals(J.s(b, "place"))) continue;
            if (s.programOrNull(J.s(b, "programId")) == null) continue;
            out.add(J.res("banners", J.s(b, "id"), J.obj("image", J.s(b, "image"), "programId", J.s(b, "programId"), "place", J.s(b, "place"))));
        }
        return J.doc(out, null, null);
    }

    static List<JsonObject> countries(Store s) {
        List<JsonObject> out = new ArrayList<>();
        s.countries.values().forEach(c -> out.add(country(c)));
        return out;
    }

    static JsonObject country(JsonObject c) {
        return J.res("delivery_countries", J.s(c, "id"), J.obj("label", J.s(c, "label"), "shortName", J.s(c, "shortName")));
    }

    static JsonObject socialLinks(Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : s.socialLinks) {
            out.add(J.res("social_links", J.s(l, "id"), J.obj("siteLink", J.s(l, "siteLink", ""), "applink", J.s(l, "applink", ""),
                    "webviewLink", J.s(l, "webviewLink", ""))));
        }
        return J.doc(out, null, null);
    }

    /** Stores the push token per device (the latest one wins), with the user when the request is signed in. */
    static Reply pushDevice(Req q, Store s) {
        String token = q.need("token", "token");
        String deviceId = q.attr("deviceId", "device_id");
        if (deviceId == null) deviceId = q.header("X-DEVICE-ID");
        Store.User u = q.userOrNull();
        String device = deviceId;
        s.pushDevices.removeIf(d -> device != null && device.equals(J.s(d, "deviceId")) || token.equals(J.s(d, "token")));
        s.pushDevices.add(J.obj("deviceId", deviceId, "token", token, "provider", q.attr("provider"),
                "userId", u == null ? null : u.id, "platform", q.header("X-DEVICE-PLATFORM"), "receivedAt", Tokens.now()));
        return Reply.noContent();
    }

    /** The analytics event endpoint: keeps the event with its headers. */
    static Object event(Req q, Store s) {
        String auth = q.header("X-AUTH-TOKEN");
        if (auth == null || auth.isBlank()) throw ApiError.unauthorized();
        JsonObject body = q.json();
        if (J.s(body, "event_type") == null || J.s(body, "event_id") == null) {
            throw ApiError.invalid("Событие должно содержать event_type и event_id");
        }
        JsonObject headers = new JsonObject();
        for (Map.Entry<String, List<String>> h : q.headers.entrySet()) {
            if (h.getKey() != null) headers.addProperty(h.getKey().toLowerCase(Locale.ROOT), String.join(", ", h.getValue()));
        }
        s.analytics.add(J.obj("receivedAt", Tokens.now(), "event_type", J.s(body, "event_type"), "event_id", J.s(body, "event_id"),
                "headers", headers, "body", body));
        return J.obj("result", "ok", "event_id", J.s(body, "event_id"));
    }

    static Reply helpPage(Store s, String path) {
        JsonObject page = J.o(s.helpPages, path);
        if (page == null) return Reply.html(404, "Страница не найдена", "");
        return Reply.html(200, J.s(page, "title", ""), J.s(page, "html", ""));
    }

    /** Latest first; ?to= (a phone in any format or an e-mail), ?channel=sms|email, ?limit=. */
    static JsonObject messages(Req q, Store s) {
        String to = q.q("to");
        String phone = Store.phone(to);
        String email = Store.email(to);
        String channel = q.q("channel");
        int limit = q.qInt("limit", 20);
        List<JsonObject> out = new ArrayList<>();
        for (int i = s.outbox.size() - 1; i >= 0 && out.size() < limit; i--) {
            JsonObject m = s.outbox.get(i);
            if (channel != null && !channel.equals(J.s(m, "channel"))) continue;
            if (to != null) {
                String target = J.s(m, "to");
                boolean hit = target.equalsIgnoreCase(to.trim()) || (phone != null && phone.equals(Store.phone(target)))
                        || (email != null && email.equals(target));
                if (!hit) continue;
            }
            out.add(m);
        }
        return J.doc(out, null, null);
    }

    static JsonObject filtered(List<JsonObject> items, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) if (value == null || value.equals(J.s(o, key))) out.add(o);
        return J.doc(out, null, null);
    }

    static Reply index(Store s) {
        String[][] pages = {
                {"/_stub/messages?to=PHONE_OR_EMAIL", "SMS и письма (последние сначала)"},
                {"/_stub/analytics", "Полученные события аналитики"},
                {"/_stub/push_devices", "Push-токены устройств"},
                {"/_stub/app_reviews", "Отзывы о приложении"},
                {"/_stub/social/vk", "Вход через соцсеть (страница для WebView)"},
                {"POST /_stub/sales", "Добавить покупку пользователю: {userId|login, programId, amount, statusId}"},
                {"PATCH /_stub/sales/{id}", "Сменить статус покупки: {statusId}"},
                {"PATCH /_stub/payouts/{id}", "Сменить статус выплаты: {statusId}"},
                {"POST /_stub/tickets/{id}/reply", "Ответ службы поддержки: {message}"},
                {"/help", "Страница помощи"},
        };
        StringBuilder sb = new StringBuilder("<p>Базовый адрес: " + Reply.esc(s.base) + "</p><ul>");
        for (String[] p : pages) {
            sb.append("<li>").append(p[0].startsWith("/") ? "<a href=\"" + Reply.esc(p[0]) + "\">" + Reply.esc(p[0]) + "</a>" : Reply.esc(p[0]))
                    .append(" — ").append(Reply.esc(p[1])).append("</li>");
        }
        return Reply.html(200, "Заглушка сервера кэшбэк-приложения", sb.append("</ul>").toString());
    }

    /** A plain square PNG for logos and banners, its colour taken from the name. */
    static Reply image(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }
}
