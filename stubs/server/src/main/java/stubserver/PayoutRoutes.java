package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Router.API;

/**
 * Payout: pay nodes down to a pay target with its fields, field and amount checks (202), the
 * payout itself (not confirmed until approved: by SMS code when the user has a phone, at most
 * PAYOUT_SMS_PER_DAY codes a day), and the app review the app sends afterwards.
 */
final class PayoutRoutes {
    private PayoutRoutes() {
    }

    static final int NOT_CONFIRMED = 2;
    static final int PROCESSING = 0;
    static final int PAYOUT_SMS_PER_DAY = 5;
    static final String PAYOUT_SMS = "Код для подтверждения выплаты";

    static void register(Router r, Store s) {
        r.get(API + "/pay_nodes", q -> {
            JsonObject root = s.payNodes.values().iterator().next();
            return J.doc(List.of(node(s, root)), children(s, root), J.obj("self", s.base + API + "/pay_nodes/"));
        });
        r.get(API + "/pay_nodes/{id}", q -> {
            JsonObject n = s.payNodes.get(q.param(0));
            if (n == null) throw ApiError.notFound("Способ вывода не найден");
            String targetId = J.s(n, "targetId");
            List<JsonObject> included;
            if (targetId == null) {
                included = children(s, n);
            } else {
                JsonObject t = target(s, targetId);
                included = List.of(targetResource(s, t), Views.currency(s, J.s(t, "currency", "RUB")));
            }
            return J.doc(node(s, n), included, null);
        });
        r.post(API + "/validate_payout_fields", q -> {
            JsonObject t = target(s, q.need("цель вывода", "targetId"));
            checkRequisites(t, payFields(q));
            return Reply.accepted();
        });
        r.post(API + "/validate_payout_amounts", q -> {
            JsonObject t = target(s, q.need("цель вывода", "targetId"));
            checkAmount(s, q.user(), t, payFields(q));
            return Reply.accepted();
        });
        r.post(API + "/payouts", q -> create(q, s));
        r.get(API + "/payout_approve_type/{payoutId}", q -> {
            Store.User u = q.user();
            JsonObject p = payoutOf(u, q.param(0));
            JsonObject res = J.res("payout_approve_type", J.s(p, "id"), J.obj("approveType", u.phone.isEmpty() ? "none" : "sms"));
            res.add("links", J.obj("self", s.base + API + "/payout_approve_type/" + J.s(p, "id")));
            return J.obj("data", res, "links", J.obj("self", s.base + API + "/payout_approve_type/" + J.s(p, "id")));
        });
        r.post(API + "/approve_payout", q -> {
            Store.User u = q.user();
            Store.Pending p = RequestRoutes.mine(q, s, q.need("токен", "token"));
            if (!"5".equals(p.requestType)) throw ApiError.invalid("Токен не подходит для подтверждения выплаты");
            JsonObject payout = payoutOf(u, q.need("номер выплаты", "payoutId"));
            if (J.l(payout, "statusId", -1) != NOT_CONFIRMED) throw ApiError.conflict("Выплата уже подтверждена");
            if (payoutSmsToday(s, u) >= PAYOUT_SMS_PER_DAY) throw ApiError.tooMany("Слишком много попыток, попробуйте завтра");
            p.payoutId = J.s(payout, "id");
            s.sendSms(p, u.phone, PAYOUT_SMS + " " + J.money(J.d(payout, "amount", 0)) + " " + Views.sign(s, J.s(payout, "currency", "RUB")));
            return Reply.noContent();
        });
        r.patch(API + "/payouts/{payoutId}", q -> confirm(q, s));
        r.post(API + "/app_reviews", q -> {
            Store.User u = q.userOrNull();
            long grade = J.l(q.attrs(), "grade", 0);
            if (grade < 1 || grade > 5) throw ApiError.invalid("Оценка должна быть от 1 до 5");
            s.reviews.add(J.obj("userId", u != null ? u.id : q.attr("userId"), "grade", grade, "message", q.attr("message"),
                    "date", q.attr("date", "feedback_time"), "receivedAt", Tokens.now()));
            return Reply.noContent();
        });
        r.get("/_stub/app_reviews", q -> J.doc(Store.list(s.reviews), null, null));
    }

    /** Payout codes sent to the user's phone in the last 24 hours (sent or resent, for any payout). */
    static long payoutSmsToday(Store s, Store.User u) {
        long since = Tokens.now() - 24 * 3600;
        return s.outbox.stream().filter(m -> J.s(m, "to", "").equals("+" + u.phone) && J.s(m, "subject", "").startsWith(PAYOUT_SMS)
                && J.l(m, "sentAt", 0) > since).count();
    }

    /** NodeDto: {label, name, payObjectId, targetId, title, image}; a node with a targetId leads to a pay target. */
    static JsonObject node(Store s, JsonObject n) {
        String targetId = J.s(n, "targetId");
        JsonObject t = targetId == null ? null : s.payTargets.get(targetId);
        JsonObject res = J.res("pay_nodes", J.s(n, "id"), J.obj("label", J.s(n, "label", ""), "name", J.s(n, "name", ""),
                "payObjectId", J.s(t, "payObjectId"), "targetId", targetId, "title", J.s(n, "title", ""), "image", J.s(n, "image", "")));
        res.add("links", J.obj("self", s.base + API + "/pay_nodes/" + J.s(n, "id")));
        return res;
    }

    static List<JsonObject> children(Store s, JsonObject n) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : J.strings(n, "children")) {
            JsonObject c = s.payNodes.get(id);
            if (c != null) out.add(node(s, c));
        }
        return out;
    }

    static JsonObject target(Store s, String id) {
        JsonObject t = id == null ? null : s.payTargets.get(id);
        if (t == null) throw ApiError.notFound("Способ вывода не найден");
        return t;
    }

    /** pay_targets: PayTargetDto. */
    static JsonObject targetResource(Store s, JsonObject t) {
        JsonObject cur = s.currency(J.s(t, "currency", "RUB"));
        return J.res("pay_targets", J.s(t, "id"), J.obj("name", J.s(t, "name", ""), "rate", J.s(cur, "rate", "1"), "sign", J.s(cur, "sign", ""),
                "iconPath", J.s(t, "iconPath", ""), "payFields", J.a(t, "payFields"), "note", J.s(t, "note", ""),
                "percent", J.d(t, "percent", 0), "additional", J.d(t, "additional", 0), "minimal", J.l(t, "minimal", 0),
                "commissionNote", J.s(t, "commissionNote", ""), "maxSum", J.l(t, "maxSum", 0), "minSum", J.l(t, "minSum", 0)));
    }

    static Map<String, String> payFields(Req q) {
        JsonObject f = J.o(q.attrs(), "payFields");
        Map<String, String> out = new LinkedHashMap<>();
        if (f != null) f.entrySet().forEach(e -> out.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString().trim()));
        return out;
    }

    static boolean isAmount(JsonObject field) {
        return J.s(field, "name", "").contains("amount");
    }

    static void checkRequisites(JsonObject target, Map<String, String> values) {
        for (JsonObject f : J.objects(target, "payFields")) {
            if (isAmount(f)) continue;
            String label = J.s(f, "label", J.s(f, "name"));
            String v = values.getOrDefault(J.s(f, "name"), "");
            if (v.isEmpty()) throw ApiError.invalid("Заполните поле «" + label + "»");
            String type = J.s(f, "field_type", "string");
            String checked = v;
            if (type.equals("number")) {
                checked = v.replaceAll("[\\s-]", "");
                if (!checked.matches("\\d+")) throw ApiError.invalid("Поле «" + label + "» должно содержать только цифры");
            } else if (type.equals("phone")) {
                if (Store.phone(v) == null) throw ApiError.invalid("Поле «" + label + "»: неверный номер телефона");
                checked = Store.phone(v);
            } else if (type.equals("date")) {
                try {
                    LocalDate.parse(v, DateTimeFormatter.ofPattern("dd.MM.uuuu"));
                } catch (DateTimeParseException e) {
                    throw ApiError.invalid("Поле «" + label + "»: дата в формате ДД.ММ.ГГГГ");
                }
            }
            if (checked.length() < J.l(f, "min_len", 0) || checked.length() > J.l(f, "max_len", Long.MAX_VALUE)) {
                throw ApiError.invalid("Поле «" + label + "» заполнено неверно");
            }
            if (J.s(f, "name", "").contains("card_number") && !luhn(checked)) throw ApiError.invalid("Неверный номер карты");
        }
    }

    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** The amount asked for: within the target's limits and the available balance in its currency. */
    static double checkAmount(Store s, Store.User u, JsonObject target, Map<String, String> values) {
        String currency = J.s(target, "currency", "RUB");
        String sign = Views.sign(s, currency);
        Double amount = null;
        for (JsonObject f : J.objects(target, "payFields")) {
            if (!isAmount(f)) continue;
            String v = values.getOrDefault(J.s(f, "name"), "").replace(" ", "").replace(',', '.');
            if (v.isEmpty()) throw ApiError.invalid("Укажите сумму вывода");
            try {
                amount = Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw ApiError.invalid("Сумма вывода указана неверно");
            }
        }
        if (amount == null) throw ApiError.invalid("Укажите сумму вывода");
        if (amount < J.d(target, "minSum", 0)) throw ApiError.invalid("Минимальная сумма вывода — " + J.l(target, "minSum", 0) + " " + sign);
        if (amount > J.d(target, "maxSum", Double.MAX_VALUE)) throw ApiError.invalid("Максимальная сумма вывода — " + J.l(target, "maxSum", 0) + " " + sign);
        double[] balance = s.balance(u).get(currency);
        double available = balance == null ? 0 : balance[1];
        if (amount > available + 1e-9) throw ApiError.invalid("Недостаточно средств: доступно " + J.money(available) + " " + sign);
        if (amount - commission(target, amount) <= 0) throw ApiError.invalid("Сумма вывода меньше комиссии");
        return amount;
    }

    static double commission(JsonObject t, double amount) {
        double c = J.d(t, "percent", 0) / 100 * amount + J.d(t, "additional", 0);
        return Math.round(Math.max(c, J.d(t, "minimal", 0)) * 100) / 100.0;
    }

    static JsonObject payoutOf(Store.User u, String id) {
        for (JsonObject p : u.payouts) if (J.s(p, "id").equals(id)) return p;
        throw ApiError.notFound("Выплата не найдена");
    }

    static JsonObject payoutDoc(Store s, JsonObject p) {
        return J.doc(J.res("payouts", J.s(p, "id"), Views.payout(p)), List.of(Views.currency(s, J.s(p, "currency", "RUB"))), null);
    }

    static Object create(Req q, Store s) {
        Store.User u = q.user();
        JsonObject t = target(s, q.need("цель вывода", "targetId"));
        Map<String, String> values = payFields(q);
        checkRequisites(t, values);
        double amount = checkAmount(s, u, t, values);
        JsonObject requisites = new JsonObject();
        String account = "";
        for (JsonObject f : J.objects(t, "payFields")) {
            if (isAmount(f)) continue;
            String v = values.getOrDefault(J.s(f, "name"), "");
            requisites.addProperty(J.s(f, "name"), v);
            String digits = v.replaceAll("\\D", "");
            if (account.isEmpty() && digits.length() >= 4) account = "**** " + digits.substring(digits.length() - 4);
        }
        JsonObject payObject = s.payObjects.get(J.s(t, "payObjectId"));
        JsonObject p = J.obj("id", s.newId(), "targetId", J.s(t, "id"), "payObjectId", J.s(t, "payObjectId"),
                "account", (J.s(payObject, "name", J.s(t, "name")) + " " + account).trim(), "amount", amount,
                "commission", commission(t, amount), "currency", J.s(t, "currency", "RUB"), "payoutStamp", Tokens.now(),
                "statusId", NOT_CONFIRMED, "payFields", requisites, "platform", q.attr("platform"));
        u.payouts.add(p);
        return payoutDoc(s, p);
    }

    /** PATCH payouts/{id}: with an SMS-approved token (or none when the user has no phone) the payout goes to processing. */
    static Object confirm(Req q, Store s) {
        Store.User u = q.user();
        JsonObject p = payoutOf(u, q.param(0));
        if (J.l(p, "statusId", -1) != NOT_CONFIRMED) throw ApiError.conflict("Выплата уже подтверждена");
        if (!u.phone.isEmpty()) {
            Store.Pending approval = RequestRoutes.approvedMine(q, s, q.attr("token"), "5");
            if (!J.s(p, "id").equals(approval.payoutId)) throw ApiError.forbidden("Код подтверждал другую выплату");
            approval.approvedToken = null;
        }
        String currency = J.s(p, "currency", "RUB");
        double[] balance = s.balance(u).get(currency);
        if (balance == null || J.d(p, "amount", 0) > balance[1] + 1e-9) throw ApiError.invalid("Недостаточно средств для выплаты");
        p.addProperty("statusId", PROCESSING);
        p.addProperty("payoutStamp", Tokens.now());
        return payoutDoc(s, p);
    }
}
