package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Router.API;

/**
 * Support: themes with their ticket fields, statuses, tickets with messages and attachments
 * (uploaded first by multipart), replies, closing; POST /_stub/tickets/{id}/reply answers as the
 * support team.
 */
final class SupportRoutes {
    private SupportRoutes() {
    }

    static final String OPEN = "1";
    static final String CLOSED = "2";
    static final String ANSWERED = "3";

    static void register(Router r, Store s) {
        r.get(API + "/ticket_themes", q -> {
            List<JsonObject> data = new ArrayList<>(), included = new ArrayList<>();
            for (JsonObject t : s.ticketThemes.values()) {
                List<JsonObject> refs = new ArrayList<>();
                for (String f : J.strings(t, "fields")) refs.add(J.ref("ticket_fields", f));
                JsonObject res = J.res("ticket_themes", J.s(t, "id"), J.obj("label", J.s(t, "label")));
                res.add("relationships", J.obj("ticket_fields", J.many(refs)));
                data.add(res);
            }
            for (JsonObject f : s.ticketFields.values()) {
                included.add(J.res("ticket_fields", J.s(f, "id"), J.obj("fieldType", J.s(f, "fieldType"), "label", J.s(f, "label"),
                        "mask", J.s(f, "mask", ""), "placeholder", J.s(f, "placeholder", ""), "reference", J.s(f, "reference", ""))));
            }
            return J.doc(data, included, null);
        });
        r.get(API + "/ticket_statuses", q -> {
            List<JsonObject> out = new ArrayList<>();
            s.ticketStatuses.values().forEach(x -> out.add(J.res("ticket_statuses", J.s(x, "id"),
                    J.obj("iconName", J.s(x, "iconName", ""), "label", J.s(x, "label")))));
            return J.doc(out, null, null);
        });
        r.get(API + "/tickets", q -> {
            List<Store.Ticket> tickets = new ArrayList<>(q.user().tickets);
            tickets.sort(Comparator.comparingLong((Store.Ticket t) -> t.createStamp).reversed());
            List<JsonObject> out = new ArrayList<>();
            tickets.forEach(t -> out.add(J.res("tickets", t.id, Views.ticket(t))));
            return J.doc(out, null, null);
        });
        r.get(API + "/tickets/{ticketId}", q -> {
            Store.User u = q.user();
            Store.Ticket t = ticket(u, q.param(0));
            List<JsonObject> refs = new ArrayList<>(), included = new ArrayList<>();
            for (JsonObject m : t.messages) {
                refs.add(J.ref("ticket_messages", J.s(m, "id")));
                included.add(J.res("ticket_messages", J.s(m, "id"), message(s, m)));
            }
            JsonObject res = J.res("tickets", t.id, Views.ticket(t));
            res.add("relationships", J.obj("ticket_messages", J.many(refs)));
            for (JsonObject m : t.messages) if (!J.b(m, "fromUser", true)) m.addProperty("read", 1);
            return J.doc(res, included, null);
        });
        r.patch(API + "/tickets/{ticketId}", q -> {
            Store.Ticket t = ticket(q.user(), q.param(0));
            String status = q.need("статус", "statusId");
            if (!CLOSED.equals(status) && !OPEN.equals(status)) throw ApiError.invalid("Заявку можно только закрыть или открыть заново");
            t.statusId = status;
            return Reply.noContent();
        });
        r.post("/api/upload_file", q -> {
            Store.User u = q.user();
            List<JsonObject> files = new ArrayList<>();
            for (Multipart.Part part : Multipart.parse(q)) {
                if (part.filename() == null) continue;
                Store.Upload f = s.saveFile(part, u);
                files.add(J.obj("id", f.id(), "nameOrigin", f.name(), "status", "uploaded", "valid_to", Tokens.now() + 86400));
            }
            if (files.isEmpty()) throw ApiError.invalid("Не передано ни одного файла");
            return J.obj("files", files, "result", 1);
        });
        r.post(API + "/tickets", q -> create(q, s));
        r.post(API + "/ticket_messages", q -> {
            Store.User u = q.user();
            Store.Ticket t = ticket(u, q.need("номер заявки", "ticketId"));
            if (CLOSED.equals(t.statusId)) throw ApiError.conflict("Заявка закрыта. Создайте новую");
            String text = q.attr("message");
            List<String> attachments = attachments(s, u, q.attrs().get("attachments"));
            if ((text == null || text.isBlank()) && attachments.isEmpty()) throw ApiError.invalid("Введите сообщение");
            JsonObject m = addMessage(s, u, t, text == null ? "" : text, true, attachments);
            t.statusId = OPEN;
            return J.doc(J.res("ticket_messages", J.s(m, "id"), message(s, m)), null, null);
        });
        r.post("/_stub/tickets/{ticketId}/reply", q -> {
            Store.Ticket t = null;
            Store.User owner = null;
            for (Store.User u : s.users.values()) for (Store.Ticket x : u.tickets) if (x.id.equals(q.param(0))) {
                t = x;
                owner = u;
            }
            if (t == null) throw ApiError.notFound("Заявка не найдена");
            String text = J.s(AccountRoutes.flat(q), "message");
            if (text == null || text.isBlank()) throw ApiError.invalid("Укажите message");
            JsonObject m = addMessage(s, owner, t, text, false, List.of());
            t.statusId = ANSWERED;
            return message(s, m);
        });
    }

    static Store.Ticket ticket(Store.User u, String id) {
        for (Store.Ticket t : u.tickets) if (t.id.equals(id)) return t;
        throw ApiError.notFound("Заявка не найдена");
    }

    static JsonObject addMessage(Store s, Store.User u, Store.Ticket t, String text, boolean fromUser, List<String> attachments) {
        JsonObject m = J.obj("id", s.newId(), "fromUser", fromUser, "author", fromUser ? (u.nickname.isEmpty() ? u.login() : u.nickname) : "Служба поддержки",
                "message", text, "createStamp", Tokens.now(), "read", fromUser ? 1 : 0, "attachments", attachments, "ticketId", t.id, "userId", u.id);
        t.messages.add(m);
        return m;
    }

    /** TicketMessagesIncludedAttributesDto. */
    static JsonObject message(Store s, JsonObject m) {
        List<JsonObject> files = new ArrayList<>();
        for (String id : J.strings(m, "attachments")) {
            Store.Upload f = s.files.get(id);
            if (f != null) files.add(J.obj("file", s.fileUrl(f), "name", f.name()));
        }
        boolean fromUser = J.b(m, "fromUser", true);
        return J.obj("attachments", files, "createStamp", J.l(m, "createStamp", 0), "message", J.s(m, "message", ""),
                "messageAuthor", J.s(m, "author", fromUser ? "" : "Служба поддержки"), "messageFromUser", fromUser ? 1 : 0,
                "read", J.l(m, "read", 1), "ticketId", J.s(m, "ticketId"), "userId", J.s(m, "userId"));
    }

    /** Upload ids (a list, or one id) that the user uploaded. */
    static List<String> attachments(Store s, Store.User u, JsonElement value) {
        List<String> ids = new ArrayList<>();
        if (value == null || value.isJsonNull()) return ids;
        JsonArray a = value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
        if (value.isJsonPrimitive() && !value.getAsString().isBlank()) a.add(value);
        for (JsonElement e : a) {
            String id = e.getAsString();
            Store.Upload f = s.files.get(id);
            if (f == null || (f.userId() != null && !f.userId().equals(u.id))) throw ApiError.invalid("Вложение " + id + " не найдено");
            ids.add(id);
        }
        return ids;
    }

    /**
     * ticketFields holds the theme's fields by numeric id, plus "message" (the text) and
     * "attachment" (upload ids) that the app sends among them.
     */
    static Object create(Req q, Store s) {
        Store.User u = q.user();
        JsonObject theme = s.ticketThemes.get(q.need("тема", "themeId"));
        if (theme == null) throw ApiError.notFound("Тема обращения не найдена");
        Store.Ticket t = new Store.Ticket();
        String text = q.attr("message");
        List<String> files = new ArrayList<>();
        for (JsonElement e : J.a(q.attrs(), "ticketFields")) {
            if (!e.isJsonObject()) continue;
            JsonObject f = e.getAsJsonObject();
            String id = J.s(f, "field_id", J.s(f, "fieldId"));
            JsonElement value = f.get("value");
            if ("attachment".equals(id)) {
                files.addAll(attachments(s, u, value));
            } else if ("message".equals(id)) {
                text = value == null || value.isJsonNull() ? "" : value.getAsString();
            } else if (id != null && id.matches("\\d+")) {
                if (!J.strings(theme, "fields").contains(id)) throw ApiError.invalid("Поле " + id + " не относится к теме обращения");
                String v = value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString().trim() : value.toString();
                if (!v.isEmpty()) t.fields.put(id, v);
            }
        }
        for (String id : J.strings(theme, "fields")) {
            JsonObject field = s.ticketFields.get(id);
            String v = t.fields.get(id);
            if (v == null && J.b(field, "required", false)) throw ApiError.invalid("Заполните поле «" + J.s(field, "label") + "»");
            if (v != null && "shops".equals(J.s(field, "reference")) && s.programOrNull(v) == null) {
                throw ApiError.invalid("Выберите магазин из списка");
            }
        }
        if (text == null || text.isBlank()) throw ApiError.invalid("Опишите проблему в сообщении");
        t.id = s.newId();
        t.themeId = J.s(theme, "id");
        t.statusId = OPEN;
        t.createStamp = Tokens.now();
        addMessage(s, u, t, text, true, files);
        u.tickets.add(t);
        return J.doc(J.res("tickets", t.id, Views.ticket(t)), null, null);
    }
}
