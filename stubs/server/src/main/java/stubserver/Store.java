package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * All state of the stub, in memory. The catalogue (shops, categories, pay nodes, ...) is read
 * from stub-data.json as it is; users and what they do are kept in the classes below. Callers
 * hold the store's lock (StubServer runs every handler synchronized on it).
 */
final class Store {
    final String base;
    final Tokens tokens = new Tokens();
    final JsonObject seed;
    private final String seedText;
    final String linkHost;
    final int smsResendSeconds;
    final long accessTokenSeconds;
    final long refreshTokenSeconds;
    final long codeTtlSeconds;
    final int pageSize;

    final Map<String, JsonObject> currencies;
    final Map<String, JsonObject> categories;
    final Map<String, JsonObject> programs;
    final Map<String, JsonObject> programLinks = new LinkedHashMap<>();
    final Map<String, JsonObject> countries;
    final Map<String, JsonObject> subscriptions;
    final Map<String, JsonObject> payObjects;
    final Map<String, JsonObject> payNodes;
    final Map<String, JsonObject> payTargets;
    final Map<String, JsonObject> ticketStatuses;
    final Map<String, JsonObject> ticketFields;
    final Map<String, JsonObject> ticketThemes;
    final Map<String, JsonObject> cashbackCodes = new LinkedHashMap<>();
    final List<JsonObject> banners;
    final List<JsonObject> socialLinks;
    final JsonObject helpPages;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Pending> pendings = new HashMap<>();
    final List<JsonObject> outbox = new ArrayList<>();
    final List<JsonObject> analytics = new ArrayList<>();
    final List<JsonObject> pushDevices = new ArrayList<>();
    final List<JsonObject> reviews = new ArrayList<>();
    final Map<String, Upload> files = new LinkedHashMap<>();
    private long nextId = 20000;

    static final class User {
        String id;
        String email = "";
        boolean emailApproved;
        String phone = "";
        String nickname = "";
        String avatarPath = "";
        String passwordHash;
        String salt = "";
        boolean fromSocNet;
        String deliveryCountry = "";
        long created;
        final Set<String> socialKeys = new LinkedHashSet<>();
        final Set<String> favorites = new LinkedHashSet<>();
        final Set<String> subscriptions = new LinkedHashSet<>();
        final List<String> cashbackCodes = new ArrayList<>();
        final List<JsonObject> notifies = new ArrayList<>();
        final List<JsonObject> sales = new ArrayList<>();
        final List<JsonObject> clicks = new ArrayList<>();
        final List<JsonObject> payouts = new ArrayList<>();
        final List<Ticket> tickets = new ArrayList<>();

        String login() {
            return !email.isEmpty() ? email : phone.isEmpty() ? "" : "+" + phone;
        }

        boolean hasPassword() {
            return passwordHash != null;
        }
    }

    static final class Ticket {
        String id;
        String themeId;
        String statusId;
        long createStamp;
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<JsonObject> messages = new ArrayList<>();
    }

    /**
     * A code or letter in flight: registration/sign-in by SMS, e-mail confirmation, password
     * recovery, and the app's /requests/ (confirm the current phone or e-mail, bind a new one,
     * approve a payout). Every token given out for it maps back to it in {@link #pendings}.
     */
    static final class Pending {
        String id;
        String kind;
        String userId;
        String target;
        String subject;
        String requestType;
        String code;
        String payoutId;
        String parentId;
        long nextSmsAt;
        long expiresAt;
        int attempts;
        boolean approved;
        String token;
        String approvedToken;
        String mailToken;
    }

    record Upload(String id, String name, String contentType, byte[] data, String userId) {
    }

    Store(String base, String seedText) {
        this.base = base;
        this.seedText = seedText;
        this.seed = JsonParser.parseString(seedText.replace("{base}", base)).getAsJsonObject();
        JsonObject settings = J.o(seed, "settings");
        linkHost = J.s(settings, "linkHost", "https://cashback-portal.example");
        smsResendSeconds = (int) J.l(settings, "smsResendSeconds", 60);
        accessTokenSeconds = J.l(settings, "accessTokenSeconds", 3600);
        refreshTokenSeconds = J.l(settings, "refreshTokenDays", 30) * 86400;
        codeTtlSeconds = J.l(settings, "codeTtlMinutes", 30) * 60;
        pageSize = (int) J.l(settings, "pageSize", 10);
        currencies = index("currencies");
        categories = index("categories");
        programs = index("programs");
        for (JsonObject p : programs.values()) {
            for (JsonObject link : J.objects(p, "links")) {
                link.addProperty("programId", J.s(p, "id"));
                programLinks.put(J.s(link, "id"), link);
            }
        }
        countries = index("deliveryCountries");
        subscriptions = index("subscriptions");
        payObjects = index("payObjects");
        payNodes = index("payNodes");
        payTargets = index("payTargets");
        ticketStatuses = index("ticketStatuses");
        ticketFields = index("ticketFields");
        ticketThemes = index("ticketThemes");
        for (JsonObject c : J.objects(seed, "cashbackCodes")) cashbackCodes.put(J.s(c, "code").toUpperCase(Locale.ROOT), c);
        banners = J.objects(seed, "banners");
        socialLinks = J.objects(seed, "socialLinks");
        helpPages = J.o(seed, "helpPages") == null ? new JsonObject() : J.o(seed, "helpPages");
        for (JsonObject u : J.objects(seed, "users")) loadUser(u);
    }

    /** Back to the seeded users with nothing sent or pending (a test's fresh start); the catalogue stays. */
    void resetUsers() {
        users.clear();
        pendings.clear();
        outbox.clear();
        analytics.clear();
        pushDevices.clear();
        reviews.clear();
        JsonObject fresh = JsonParser.parseString(seedText.replace("{base}", base)).getAsJsonObject();
        for (JsonObject u : J.objects(fresh, "users")) loadUser(u);
    }

    private Map<String, JsonObject> index(String key) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (JsonObject o : J.objects(seed, key)) m.put(J.s(o, "id"), o);
        return m;
    }

    private void loadUser(JsonObject s) {
        User u = new User();
        u.id = J.s(s, "id");
        u.email = J.s(s, "email", "").toLowerCase(Locale.ROOT);
        u.emailApproved = J.b(s, "emailApproved", false);
        u.phone = J.s(s, "phone") == null ? "" : phone(J.s(s, "phone"));
        u.nickname = J.s(s, "nickname", "");
        u.avatarPath = J.s(s, "avatarPath", "");
        u.deliveryCountry = J.s(s, "deliveryCountry", "");
        u.created = J.l(s, "created", Tokens.now());
        if (J.s(s, "password") != null) setPassword(u, J.s(s, "password"));
        u.favorites.addAll(J.strings(s, "favorites"));
        u.subscriptions.addAll(J.strings(s, "subscriptions"));
        u.cashbackCodes.addAll(J.strings(s, "cashbackCodes"));
        u.notifies.addAll(J.objects(s, "notifies"));
        u.sales.addAll(J.objects(s, "sales"));
        u.clicks.addAll(J.objects(s, "clicks"));
        u.payouts.addAll(J.objects(s, "payouts"));
        for (JsonObject t : J.objects(s, "tickets")) {
            Ticket ticket = new Ticket();
            ticket.id = J.s(t, "id");
            ticket.themeId = J.s(t, "themeId");
            ticket.statusId = J.s(t, "statusId", "1");
            ticket.createStamp = J.l(t, "createStamp", Tokens.now());
            JsonObject fields = J.o(t, "fields");
            if (fields != null) fields.entrySet().forEach(e -> ticket.fields.put(e.getKey(), e.getValue().getAsString()));
            for (JsonObject m : J.objects(t, "messages")) {
                m.addProperty("ticketId", ticket.id);
                m.addProperty("userId", u.id);
                ticket.messages.add(m);
            }
            u.tickets.add(ticket);
        }
        users.put(u.id, u);
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    // ---- users ----

    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    /** Digits of a Russian mobile number as 7XXXXXXXXXX, or null when it is not one. */
    static String phone(String raw) {
        if (raw == null) return null;
        String d = raw.replaceAll("\\D", "");
        if (d.length() == 10) d = "7" + d;
        if (d.length() == 11 && d.startsWith("8")) d = "7" + d.substring(1);
        return d.length() == 11 && d.startsWith("7") ? d : null;
    }

    static String email(String raw) {
        if (raw == null) return null;
        String e = raw.trim().toLowerCase(Locale.ROOT);
        return EMAIL.matcher(e).matches() ? e : null;
    }

    static String needPhone(String raw) {
        String p = phone(raw);
        if (p == null) throw ApiError.invalid("Неверный формат номера телефона");
        return p;
    }

    static String needEmail(String raw) {
        String e = email(raw);
        if (e == null) throw ApiError.invalid("Неверный формат адреса электронной почты");
        return e;
    }

    User userByEmail(String email) {
        if (email == null || email.isEmpty()) return null;
        for (User u : users.values()) if (u.email.equals(email)) return u;
        return null;
    }

    User userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    /** A login is an e-mail or a phone number. */
    User userByLogin(String login) {
        if (login == null) return null;
        return login.contains("@") ? userByEmail(email(login)) : userByPhone(phone(login));
    }

    User newUser() {
        User u = new User();
        u.id = newId();
        u.created = Tokens.now();
        String country = J.s(J.o(seed, "settings"), "defaultDeliveryCountry");
        if (country != null) u.deliveryCountry = country;
        users.put(u.id, u);
        return u;
    }

    void setPassword(User u, String password) {
        if (password == null || password.length() < 6) throw ApiError.invalid("Пароль должен содержать не менее 6 символов");
        u.salt = tokens.randomHex(8);
        u.passwordHash = Tokens.sha256(u.salt + ":" + password);
    }

    boolean checkPassword(User u, String password) {
        return u.passwordHash != null && password != null && u.passwordHash.equals(Tokens.sha256(u.salt + ":" + password));
    }

    /** OAuthDto: {"data":{"type":"oauth","id":"access","attributes":{accessToken, refreshToken, login}}}. */
    JsonObject oauth(User u, String deviceId) {
        long now = Tokens.now();
        String access = tokens.sign(J.obj("uid", u.id, "deviceId", deviceId == null ? "" : deviceId, "sub", u.id,
                "typ", "access", "iat", now, "exp", now + accessTokenSeconds));
        String refresh = tokens.sign(J.obj("uid", u.id, "deviceId", deviceId == null ? "" : deviceId, "sub", u.id,
                "typ", "refresh", "iat", now, "exp", now + refreshTokenSeconds));
        return J.doc(J.res("oauth", "access", J.obj("accessToken", access, "refreshToken", refresh, "login", u.login())), null, null);
    }

    User userByAccessToken(String token) {
        return userByToken(token, "access");
    }

    User userByToken(String token, String typ) {
        JsonObject p = tokens.verify(token);
        if (p == null || !typ.equals(J.s(p, "typ"))) return null;
        return users.get(J.s(p, "uid"));
    }

    // ---- codes, letters and their tokens ----

    Pending newPending(String kind, User u, String target, String subject, String requestType) {
        Pending p = new Pending();
        p.id = newId();
        p.kind = kind;
        p.userId = u == null ? null : u.id;
        p.target = target;
        p.subject = subject == null ? kind : subject;
        p.requestType = requestType;
        p.expiresAt = Tokens.now() + codeTtlSeconds;
        issueToken(p);
        return p;
    }

    /** A fresh request token; requestData.nextSmsTime is the seconds left until a new SMS may be sent. */
    String issueToken(Pending p) {
        return issueToken(p, Math.max(0, p.nextSmsAt - Tokens.now()));
    }

    String issueToken(Pending p, long nextSmsTime) {
        long now = Tokens.now();
        JsonObject requestData = J.obj("nextSmsTime", nextSmsTime);
        p.token = tokens.sign(J.obj("sub", p.subject, "rid", p.id, "typ", "request", "requestType", p.requestType,
                "requestData", requestData.toString(), "iat", now, "exp", p.expiresAt));
        pendings.put(p.token, p);
        return p.token;
    }

    /** Sends a new SMS code for the pending item (after the resend pause) and gives a token whose requestData counts it down. */
    String sendSms(Pending p, String phone, String purpose) {
        long now = Tokens.now();
        if (p.nextSmsAt > now) {
            throw ApiError.tooMany("Повторная отправка SMS возможна через " + (p.nextSmsAt - now) + " сек.");
        }
        p.target = phone;
        p.code = tokens.randomDigits(5);
        p.attempts = 0;
        p.nextSmsAt = now + smsResendSeconds;
        p.expiresAt = now + codeTtlSeconds;
        message("sms", phone, purpose, purpose + ": " + p.code + ". Никому не сообщайте этот код.", p.code, null);
        return issueToken(p);
    }

    /** Sends a letter whose link carries a token (and the code, when withCode) for the app to open. */
    void sendMail(Pending p, String email, String subject, String text, String linkPath, boolean withCode) {
        long now = Tokens.now();
        p.target = email;
        p.expiresAt = now + codeTtlSeconds;
        String link;
        if (withCode) {
            p.code = tokens.randomDigits(5);
            p.attempts = 0;
            link = linkHost + linkPath + "?token=" + p.token + "&code=" + p.code;
        } else {
            p.mailToken = tokens.sign(J.obj("sub", p.subject, "rid", p.id, "typ", "mail", "iat", now, "exp", p.expiresAt));
            pendings.put(p.mailToken, p);
            link = linkHost + linkPath + "?token=" + p.mailToken;
        }
        message("email", email, subject, text + "\n" + link, p.code, link);
    }

    /** The pending item a not yet approved token belongs to; kinds limit which flows it may serve. */
    Pending pending(String token, String... kinds) {
        Pending p = token == null ? null : pendings.get(token);
        if (p == null || p.expiresAt < Tokens.now() || token.equals(p.approvedToken) || tokens.verify(token) == null) {
            throw ApiError.invalid("Ссылка или код устарели. Запросите новый");
        }
        if (kinds.length > 0 && !List.of(kinds).contains(p.kind)) throw ApiError.invalid("Токен не подходит для этого действия");
        return p;
    }

    /** The pending item an approved token (given after the right code or link) belongs to. */
    Pending approved(String token, String... kinds) {
        Pending p = token == null ? null : pendings.get(token);
        if (p == null || !p.approved || !token.equals(p.approvedToken) || tokens.verify(token) == null) {
            throw ApiError.forbidden("Действие не подтверждено. Подтвердите его кодом из SMS или письма");
        }
        if (kinds.length > 0 && !List.of(kinds).contains(p.kind)) throw ApiError.forbidden("Подтверждение не подходит для этого действия");
        return p;
    }

    /** Checks the code and gives the approved token. */
    String approve(Pending p, String code) {
        if (p.code == null) throw ApiError.invalid("Код ещё не отправлен");
        if (p.attempts >= 5) throw ApiError.tooMany("Превышено число попыток. Запросите новый код");
        if (code == null || !code.trim().equals(p.code)) {
            p.attempts++;
            throw ApiError.invalid("Неверный код подтверждения");
        }
        return approveWithoutCode(p);
    }

    String approveWithoutCode(Pending p) {
        p.approved = true;
        p.code = null;
        long now = Tokens.now();
        p.approvedToken = tokens.sign(J.obj("sub", p.subject, "rid", p.id, "typ", "approved", "requestType", p.requestType,
                "iat", now, "exp", now + codeTtlSeconds));
        pendings.put(p.approvedToken, p);
        return p.approvedToken;
    }

    /** Keeps an SMS or a letter for /_stub/messages and prints it. */
    JsonObject message(String channel, String to, String subject, String text, String code, String link) {
        JsonObject m = J.obj("id", newId(), "channel", channel, "to", channel.equals("sms") ? "+" + to : to,
                "subject", subject, "text", text, "code", code, "link", link, "sentAt", Tokens.now());
        outbox.add(m);
        System.out.println("[stub " + channel.toUpperCase(Locale.ROOT) + "] to " + J.s(m, "to") + ": " + subject
                + (code != null ? " | code " + code : "") + (link != null ? " | " + link : ""));
        return m;
    }

    // ---- money ----

    JsonObject currency(String id) {
        JsonObject c = currencies.get(id);
        return c != null ? c : J.obj("id", id, "name", id, "sign", "", "rate", "1");
    }

    /** Cashback of a sale in its currency: "cashback", else amount x cashbackRate %. */
    static double saleCashback(JsonObject sale) {
        String cashback = J.s(sale, "cashback");
        if (cashback != null) return J.d(sale, "cashback", 0);
        return Math.round(J.d(sale, "amount", 0) * J.d(sale, "cashbackRate", 0)) / 100.0;
    }

    /**
     * Balance per currency, [waiting, available]: sales pending (0) or confirmed and on hold (10)
     * wait, available (1) and paid out for good (15) count as available; payouts in processing (0)
     * or done (1) are taken off; rejected sales and unconfirmed payouts (2) count for nothing.
     */
    Map<String, double[]> balance(User u) {
        Map<String, double[]> out = new LinkedHashMap<>();
        out.put("RUB", new double[2]);
        for (JsonObject s : u.sales) {
            double[] b = out.computeIfAbsent(J.s(s, "currency", "RUB"), k -> new double[2]);
            int status = (int) J.l(s, "statusId", 0);
            if (status == 0 || status == 10) b[0] += saleCashback(s);
            if (status == 1 || status == 15) b[1] += saleCashback(s);
        }
        for (JsonObject p : u.payouts) {
            int status = (int) J.l(p, "statusId", 0);
            if (status == 0 || status == 1) {
                double[] b = out.computeIfAbsent(J.s(p, "currency", "RUB"), k -> new double[2]);
                b[1] -= J.d(p, "amount", 0);
            }
        }
        return out;
    }

    // ---- uploads ----

    Upload saveFile(Multipart.Part part, User u) {
        if (part.data().length == 0) throw ApiError.invalid("Файл пустой");
        if (part.data().length > 10 * 1024 * 1024) throw ApiError.invalid("Файл больше 10 МБ");
        String name = part.filename() == null || part.filename().isBlank() ? "file" : part.filename();
        Upload f = new Upload(newId(), name, part.contentType() == null ? "application/octet-stream" : part.contentType(), part.data(),
                u == null ? null : u.id);
        files.put(f.id(), f);
        return f;
    }

    String fileUrl(Upload f) {
        return base + "/_stub/files/" + f.id();
    }

    // ---- lookups ----

    JsonObject program(String id) {
        JsonObject p = id == null ? null : programs.get(id.trim());
        if (p == null) throw ApiError.notFound("Магазин не найден");
        return p;
    }

    JsonObject programOrNull(String id) {
        return id == null ? null : programs.get(id.trim());
    }

    static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }
}
