package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Router.API;

/** Balance and history: purchases (with basket), clicks, payouts; plus stub-only calls that add purchases and move statuses on. */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(Router r, Store s) {
        r.get(API + "/users/{userId}/balance", q -> balance(s, q.self(q.param(0))));
        r.get(API + "/users/{userId}/sales", q -> sales(q, s, q.self(q.param(0))));
        r.get(API + "/users/{userId}/clicks", q -> clicks(q, s, q.self(q.param(0))));
        r.get(API + "/user_programs", q -> userPrograms(s, q.user()));
        r.get(API + "/payouts", q -> payouts(q, s, q.user()));
        r.get(API + "/pay_objects", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.payObjects.values()) {
                out.add(J.res("pay_objects", J.s(o, "id"), J.obj("iconPath", J.s(o, "iconPath", ""), "isTarget", J.b(o, "isTarget", false),
                        "name", J.s(o, "name", ""))));
            }
            return J.doc(out, null, null);
        });

        r.post("/_stub/sales", q -> addSale(q, s));
        r.patch("/_stub/sales/{id}", q -> {
            JsonObject sale = find(s, q.param(0), true);
            long status = J.l(flat(q), "statusId", -1);
            if (status < 0) throw ApiError.invalid("Укажите statusId");
            setSaleStatus(sale, status);
            return sale;
        });
        r.patch("/_stub/payouts/{id}", q -> {
            JsonObject payout = find(s, q.param(0), false);
            long status = J.l(flat(q), "statusId", -1);
            if (status < 0) throw ApiError.invalid("Укажите statusId");
            payout.addProperty("statusId", status);
            return payout;
        });
    }

    static JsonObject balance(Store s, Store.User u) {
        List<JsonObject> data = new ArrayList<>(), included = new ArrayList<>();
        for (Map.Entry<String, double[]> b : s.balance(u).entrySet()) {
            JsonObject res = J.res("balance", b.getKey(), J.obj("available", J.money(b.getValue()[1]), "waiting", J.money(b.getValue()[0])));
            res.add("relationships", J.obj("currencies", J.one(J.ref("currencies", b.getKey()))));
            data.add(res);
            included.add(Views.currency(s, b.getKey()));
        }
        return J.doc(data, included, null);
    }

    static Long statusFilter(Req q) {
        String v = q.q("filter[statusId]");
        if (v == null) return null;
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("Неверный filter[statusId]: " + v);
        }
    }

    static JsonObject sales(Req q, Store s, Store.User u) {
        Long status = statusFilter(q);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject x : u.sales) if (status == null || J.l(x, "statusId", 0) == status) all.add(x);
        all.sort(Comparator.comparingLong((JsonObject x) -> J.l(x, "saleStamp", 0)).reversed());
        Paging.Page<JsonObject> page = Paging.page(q, s, all, API + "/users/" + u.id + "/sales/", s.pageSize);
        List<JsonObject> data = new ArrayList<>();
        Map<String, JsonObject> included = new LinkedHashMap<>();
        for (JsonObject x : page.items()) {
            JsonObject attributes = Views.sale(s, x);
            // No money date until the cashback is paid out; a purchase with a basket has its rates per item.
            if (J.l(x, "moneyStamp", 0) == 0) attributes.remove("moneyStamp");
            if (!J.objects(x, "basket").isEmpty()) attributes.remove("cashbackRate");
            JsonObject res = J.res("sales", J.s(x, "id"), attributes);
            res.add("relationships", J.obj("program_misc", J.one(J.ref("program_misc", J.s(x, "programId")))));
            data.add(res);
            included.put(J.s(x, "programId"), Views.misc(s, J.s(x, "programId")));
        }
        return J.doc(data, included.values(), page.links());
    }

    static JsonObject clicks(Req q, Store s, Store.User u) {
        List<JsonObject> all = new ArrayList<>(u.clicks);
        all.sort(Comparator.comparingLong((JsonObject x) -> J.l(x, "clickStamp", 0)).reversed());
        Paging.Page<JsonObject> page = Paging.page(q, s, all, API + "/users/" + u.id + "/clicks/", s.pageSize);
        List<JsonObject> data = new ArrayList<>();
        Map<String, JsonObject> included = new LinkedHashMap<>();
        for (JsonObject c : page.items()) {
            JsonObject res = J.res("clicks", J.s(c, "id"), J.obj("clickStamp", J.l(c, "clickStamp", 0), "programId", J.l(c, "programId", 0)));
            res.add("relationships", J.obj("program_misc", J.one(J.ref("program_misc", J.s(c, "programId")))));
            data.add(res);
            included.put(J.s(c, "programId"), Views.misc(s, J.s(c, "programId")));
        }
        return J.doc(data, included.values(), page.links());
    }

    /** The shops the user went to (latest first): the support form offers them for its "shop" field. */
    static JsonObject userPrograms(Store s, Store.User u) {
        List<JsonObject> clicks = new ArrayList<>(u.clicks);
        clicks.sort(Comparator.comparingLong((JsonObject x) -> J.l(x, "clickStamp", 0)).reversed());
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject c : clicks) ids.add(J.s(c, "programId"));
        for (JsonObject x : u.sales) ids.add(J.s(x, "programId"));
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject p = s.programOrNull(id);
            if (p != null) out.add(J.res("user_programs", id, J.obj("name", J.s(p, "name"))));
        }
        return J.doc(out, null, null);
    }

    static JsonObject payoutResource(Store s, JsonObject p) {
        JsonObject res = J.res("payouts", J.s(p, "id"), Views.payout(p));
        res.add("links", J.obj("self", s.base + API + "/payouts/" + J.s(p, "id")));
        res.add("relationships", J.obj("currencies", J.one(J.ref("currencies", J.s(p, "currency", "RUB")))));
        return res;
    }

    static JsonObject payouts(Req q, Store s, Store.User u) {
        Long status = statusFilter(q);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : u.payouts) if (status == null || J.l(p, "statusId", 0) == status) all.add(p);
        all.sort(Comparator.comparingLong((JsonObject x) -> J.l(x, "payoutStamp", 0)).reversed());
        Paging.Page<JsonObject> page = Paging.page(q, s, all, API + "/payouts/", s.pageSize);
        List<JsonObject> data = new ArrayList<>();
        Map<String, JsonObject> included = new LinkedHashMap<>();
        for (JsonObject p : page.items()) {
            data.add(payoutResource(s, p));
            included.put(J.s(p, "currency", "RUB"), Views.currency(s, J.s(p, "currency", "RUB")));
        }
        return J.doc(data, included.values(), page.links());
    }

    /** Stub-only bodies may be flat JSON or JSON:API. */
    static JsonObject flat(Req q) {
        JsonObject body = q.json();
        return body.has("data") ? q.attrs() : body;
    }

    /** POST /_stub/sales {userId or login, programId, amount, statusId?, orderId?, basket?}: a purchase as a shop would report it. */
    static JsonObject addSale(Req q, Store s) {
        JsonObject b = flat(q);
        Store.User u = J.s(b, "userId") != null ? s.users.get(J.s(b, "userId")) : s.userByLogin(J.s(b, "login"));
        if (u == null) throw ApiError.notFound("Пользователь не найден");
        JsonObject p = s.program(J.s(b, "programId"));
        double amount = J.d(b, "amount", 0);
        if (amount <= 0) throw ApiError.invalid("Сумма покупки должна быть больше нуля");
        List<JsonObject> rates = J.objects(p, "cashRates");
        String rate = J.s(b, "cashbackRate", rates.isEmpty() ? J.s(p, "rateMaxSize", "0") : J.s(rates.get(0), "percent", J.s(p, "rateMaxSize", "0")));
        long now = Tokens.now();
        JsonObject sale = J.obj("id", s.newId(), "orderId", J.s(b, "orderId", "ORD-" + now), "programId", J.s(p, "id"),
                "currency", J.s(p, "currency", "RUB"), "amount", amount, "cashbackRate", rate.isEmpty() ? "0" : rate, "cashbackRateType", "%",
                "saleStamp", now, "approveStamp", 0, "moneyStamp", 0, "updateStamp", now, "statusId", 0, "basket", J.a(b, "basket"));
        setSaleStatus(sale, J.l(b, "statusId", 0));
        u.sales.add(sale);
        return sale;
    }

    static void setSaleStatus(JsonObject sale, long status) {
        long now = Tokens.now();
        sale.addProperty("statusId", status);
        sale.addProperty("updateStamp", now);
        if ((status == 1 || status == 10 || status == 15) && J.l(sale, "approveStamp", 0) == 0) sale.addProperty("approveStamp", now);
        if ((status == 1 || status == 15) && J.l(sale, "moneyStamp", 0) == 0) sale.addProperty("moneyStamp", now);
    }

    static JsonObject find(Store s, String id, boolean sale) {
        for (Store.User u : s.users.values()) {
            for (JsonObject x : sale ? u.sales : u.payouts) if (id.equals(J.s(x, "id"))) return x;
        }
        throw ApiError.notFound(sale ? "Покупка не найдена" : "Выплата не найдена");
    }
}
