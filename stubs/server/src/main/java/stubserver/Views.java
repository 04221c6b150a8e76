package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Resource shapes shared by several endpoints, named as the app's DTOs read them. */
final class Views {
    private Views() {
    }

    /** program_misc: {name, logo} (ProgramMiscDto). */
    static JsonObject misc(Store s, String programId) {
        JsonObject p = s.programOrNull(programId);
        return J.res("program_misc", programId, J.obj("name", J.s(p, "name", ""), "logo", J.s(p, "logo", "")));
    }

    /** currencies: {name, rate, sign} (ProgramCurrencyDto, CurrencyIncludedAttributesDto). */
    static JsonObject currency(Store s, String id) {
        JsonObject c = s.currency(id);
        return J.res("currencies", id, J.obj("name", J.s(c, "name", id), "rate", J.s(c, "rate", "1"), "sign", J.s(c, "sign", "")));
    }

    static String sign(Store s, String currency) {
        return J.s(s.currency(currency), "sign", "");
    }

    /** A sale's attributes (ApiSalesDataAttributes and the users' included ApiUserSale). */
    static JsonObject sale(Store s, JsonObject sale) {
        String cur = J.s(sale, "currency", "RUB");
        double rate = J.d(s.currency(cur), "rate", 1);
        double cashback = Store.saleCashback(sale);
        List<JsonObject> basket = new ArrayList<>();
        for (JsonObject item : J.objects(sale, "basket")) {
            double itemCashback = J.d(item, "cashback", 0);
            basket.add(J.obj("article", J.s(item, "article", ""), "name", J.s(item, "name", ""),
                    "amount", J.money(J.d(item, "amount", 0)), "price", J.money(J.d(item, "price", 0)),
                    "quantity", J.l(item, "quantity", 1), "cashbackRate", J.s(item, "cashbackRate", J.s(sale, "cashbackRate", "")),
                    "cashbackRateType", J.s(item, "cashbackRateType", J.s(sale, "cashbackRateType", "%")),
                    "cashback", J.money(itemCashback), "cashbackRub", J.money(itemCashback * rate),
                    "statusId", J.l(item, "statusId", 0)));
        }
        String programId = J.s(sale, "programId");
        return J.obj("orderId", J.s(sale, "orderId", ""), "programId", J.l(sale, "programId", 0),
                "programLogoPath", J.s(s.programOrNull(programId), "logo", ""),
                "saleStamp", J.l(sale, "saleStamp", 0), "approveStamp", J.l(sale, "approveStamp", 0),
                "moneyStamp", J.l(sale, "moneyStamp", 0), "updateStamp", J.l(sale, "updateStamp", J.l(sale, "saleStamp", 0)),
                "amount", J.money(J.d(sale, "amount", 0)), "amountCurrencySign", sign(s, cur),
                "cashback", J.money(cashback), "cashbackCurrencySign", sign(s, cur),
                "cashbackRate", J.s(sale, "cashbackRate", ""), "cashbackRateType", J.s(sale, "cashbackRateType", "%"),
                "cashbackRub", J.money(cashback * rate), "statusId", J.l(sale, "statusId", 0), "basket", basket);
    }

    static JsonObject click(Store s, JsonObject click) {
        return J.obj("clickStamp", J.l(click, "clickStamp", 0), "programId", J.l(click, "programId", 0),
                "logoURL", J.s(s.programOrNull(J.s(click, "programId")), "logo", ""));
    }

    /** A payout's attributes; payFields is a list because the users' included ApiUserPayout reads a List. */
    static JsonObject payout(JsonObject p) {
        List<JsonObject> fields = new ArrayList<>();
        JsonObject payFields = J.o(p, "payFields");
        if (payFields != null) payFields.entrySet().forEach(e -> fields.add(J.obj("name", e.getKey(), "value", e.getValue())));
        return J.obj("payoutStamp", J.l(p, "payoutStamp", 0), "account", J.s(p, "account", ""),
                "amount", J.money(J.d(p, "amount", 0)), "commission", J.money(J.d(p, "commission", 0)),
                "targetId", J.l(p, "targetId", 0), "payObjectId", J.l(p, "payObjectId", 0),
                "statusId", J.l(p, "statusId", 0), "payFields", fields);
    }

    /** A ticket's attributes (ApiUserTicket, TicketMessagesAttributes). */
    static JsonObject ticket(Store.Ticket t) {
        List<JsonObject> fields = new ArrayList<>();
        t.fields.forEach((k, v) -> fields.add(J.obj("field_id", Long.parseLong(k), "value", v)));
        JsonObject last = t.messages.isEmpty() ? null : t.messages.get(t.messages.size() - 1);
        return J.obj("createStamp", t.createStamp, "themeId", t.themeId, "statusId", t.statusId,
                "lastMessage", J.s(last, "message", ""), "lastMessageFromUser", last != null && J.b(last, "fromUser", true),
                "ticketFields", fields);
    }

    static String phoneOut(String phone) {
        return phone == null || phone.isEmpty() ? "" : "+" + phone;
    }

    static JsonObject user(Store s, Store.User u) {
        JsonObject r = J.res("users", u.id, J.obj("login", u.login(), "email", u.email, "nickname", u.nickname,
                "phone", u.phone, "fromSocNet", u.fromSocNet, "avatarPath", u.avatarPath, "isAdmin", false,
                "hasPassword", u.hasPassword(), "emailApproved", u.emailApproved));
        r.add("links", J.obj("self", s.base + Router.API + "/users/" + u.id));
        List<JsonObject> subs = new ArrayList<>(), favs = new ArrayList<>(), notifies = new ArrayList<>(), balance = new ArrayList<>(),
                clicks = new ArrayList<>(), sales = new ArrayList<>(), payouts = new ArrayList<>(), tickets = new ArrayList<>();
        u.subscriptions.forEach(id -> subs.add(J.ref("subscriptions", id)));
        u.favorites.forEach(id -> favs.add(J.ref("favorites", id)));
        u.notifies.forEach(n -> notifies.add(J.ref("notifies", J.s(n, "id"))));
        s.balance(u).keySet().forEach(c -> balance.add(J.ref("balance", c)));
        u.clicks.forEach(c -> clicks.add(J.ref("clicks", J.s(c, "id"))));
        u.sales.forEach(x -> sales.add(J.ref("sales", J.s(x, "id"))));
        u.payouts.forEach(p -> payouts.add(J.ref("payouts", J.s(p, "id"))));
        u.tickets.forEach(t -> tickets.add(J.ref("tickets", t.id)));
        r.add("relationships", J.obj("subscriptions", J.many(subs), "favorites", J.many(favs), "notifies", J.many(notifies),
                "balance", J.many(balance), "clicks", J.many(clicks), "sales", J.many(sales), "payouts", J.many(payouts),
                "tickets", J.many(tickets)));
        return r;
    }

    /**
     * What GET users/ includes. Favorites and subscriptions carry no attributes: the app's
     * ApiIncludedTypeAdapter does not read an attributes value for those types.
     */
    static List<JsonObject> userIncluded(Store s, Store.User u) {
        List<JsonObject> inc = new ArrayList<>();
        u.favorites.forEach(id -> inc.add(J.ref("favorites", id)));
        u.subscriptions.forEach(id -> inc.add(J.ref("subscriptions", id)));
        for (JsonObject n : u.notifies) {
            inc.add(J.res("notifies", J.s(n, "id"), J.obj("dateStamp", J.l(n, "dateStamp", 0), "title", J.s(n, "title", ""),
                    "body", J.s(n, "body", ""), "isReaded", J.b(n, "isReaded", false))));
        }
        double earned = 0, paid = 0;
        for (Map.Entry<String, double[]> b : s.balance(u).entrySet()) {
            inc.add(J.res("balance", b.getKey(), J.obj("waiting", J.money(b.getValue()[0]), "available", J.money(b.getValue()[1]))));
        }
        for (JsonObject x : u.sales) {
            long st = J.l(x, "statusId", 0);
            if (st == 1 || st == 15) earned += Store.saleCashback(x);
        }
        for (JsonObject p : u.payouts) if (J.l(p, "statusId", 0) == 1) paid += J.d(p, "amount", 0);
        inc.add(J.res("stats", u.id, J.obj("earnedCashback", J.money(earned), "payoutedCashback", J.money(paid))));
        u.clicks.forEach(c -> inc.add(J.res("clicks", J.s(c, "id"), click(s, c))));
        u.sales.forEach(x -> inc.add(J.res("sales", J.s(x, "id"), sale(s, x))));
        u.payouts.forEach(p -> inc.add(J.res("payouts", J.s(p, "id"), payout(p))));
        u.tickets.forEach(t -> inc.add(J.res("tickets", t.id, ticket(t))));
        return inc;
    }
}
