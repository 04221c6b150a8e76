/*
 * Registers the shop catalogue routes on a Router; each handler reads shop records kept as JSON
 * objects in the shared Store and answers with a JSON:API-style document built through J. The list
 * and detail handlers apply the country and noCashback filters, then call resource(), which fills
 * an included map keyed "type:id" so that repeated includes collapse into one entry. The
 * go-to-shop handlers record a click on the user through click(), and the redirect route later
 * searches every user's clicks for that id, so a redirect resolves only after a click exists. The
 * favourites and cashback-code handlers change per-user state on Store.User, and codes are stored
 * and looked up in upper case. checkByLink matches the host of the first URL in the text against
 * shop domains.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Router.API;

/** Shops (programs): list with paging and filters, detail with rates, promo codes and conditions, links, go-to-shop, favourites, cashback codes, check by link. */
final class CatalogueRoutes {
    private CatalogueRoutes() {
    }

    static void register(Router r, Store s) {
        r.get(API + "/programs", q -> programs(q, s));
        r.get(API + "/programs/{programId}", q -> program(q, s));
        r.get(API + "/descriptions/{programId}", q -> description(s, s.program(q.param(0))));
        r.get(API + "/program_links/{programId}/android_links", q -> {
            List<JsonObject> out = new ArrayList<>();
            J.objects(s.program(q.param(0)), "links").stream().sorted(Comparator.comparingLong(l -> J.l(l, "priority", 0)))
                    .forEach(l -> out.add(J.res("program_links", J.s(l, "id"), J.obj("verifyRequired", J.s(l, "verifyRequired", "none"),
                            "priority", J.l(l, "priority", 0), "title", J.s(l, "title", ""), "text", J.s(l, "text", ""),
                            "packageUrl", J.s(l, "packageUrl", ""), "packageName", J.s(l, "packageName", ""), "openType", J.s(l, "openType", "")))));
            return J.doc(out, null, null);
        });
        r.post(API + "/goto", q -> {
            Store.User u = q.user();
            JsonObject link = s.programLinks.get(q.need("linkId", "linkId"));
            if (link == null) throw ApiError.notFound("Ссылка на магазин не найдена");
            JsonObject click = click(s, u, s.program(J.s(link, "programId")), J.s(link, "id"), q.attr("device"));
            return J.doc(J.res("goto", J.s(click, "id"), J.obj("redirectUrl", s.base + "/_stub/redirect/" + J.s(click, "id"))), null, null);
        });
        r.get("/_stub/redirect/{clickId}", q -> redirect(q, s));
        r.get("/user/goto/{programId}", q -> {
            Store.User u = s.userByAccessToken(q.q("access"));
            if (u == null) return Reply.html(401, "Нужно войти", "<p>Войдите в приложение и откройте магазин заново.</p>");
            JsonObject p = s.program(q.param(0));
            JsonObject click = click(s, u, p, null, q.q("device"));
            return Reply.redirect(shopUrl(p, click));
        });

        r.post(API + "/users/{userId}/favorites", q -> favorites(q, s, true));
        r.delete(API + "/users/{userId}/favorites", q -> favorites(q, s, false));

        r.get(API + "/cashback_codes", q -> cashbackCodes(s, q.user()));
        r.post(API + "/cashback_codes", q -> addCashbackCode(q, s));
        r.get("/check_ali_affiliate", q -> checkByLink(q, s));
    }

    static final Set<String> LIST_INCLUDE = Set.of("program_misc", "categories", "currencies");

    static Set<String> include(Req q, Set<String> def) {
        String inc = q.q("include");
        return inc == null ? def : new HashSet<>(Arrays.asList(inc.replace(" ", "").split(",")));
    }

    /** A shop is offered to a user whose delivery country it serves (an empty list serves all). */
    static boolean servesCountry(JsonObject p, Store.User u) {
        List<String> countries = J.strings(p, "countries");
        return u == null || u.deliveryCountry.isEmpty() || countries.isEmpty() || countries.contains(u.deliveryCountry);
    }

    static boolean blockedByNoCashback(Req q, JsonObject p) {
        return "0".equals(q.q("filter[noCashback]")) && J.b(p, "noCashback", false);
    }

    static JsonObject programs(Req q, Store s) {
        Store.User u = q.userOrNull();
        Set<String> ids = new HashSet<>();
        if (q.q("filter[id]") != null) for (String id : q.q("filter[id]").split(",")) if (!id.isBlank()) ids.add(id.trim());
        String category = q.q("filter[category]");
        String name = q.q("filter[name]");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : s.programs.values()) {
            if (blockedByNoCashback(q, p) || !servesCountry(p, u)) continue;
            if (!ids.isEmpty() && !ids.contains(J.s(p, "id"))) continue;
            if (category != null && !J.strings(p, "categories").contains(category)) continue;
            if (name != null && !matchesName(p, name)) continue;
            found.add(p);
        }
        found.sort(Comparator.comparingLong(p -> J.l(p, "sort", 0)));
        Set<String> include = include(q, LIST_INCLUDE);
        Paging.Page<JsonObject> page = Paging.page(q, s, found, API + "/programs", ids.isEmpty() ? s.pageSize : Math.max(s.pageSize, ids.size()));
        Map<String, JsonObject> included = new LinkedHashMap<>();
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject p : page.items()) data.add(resource(s, p, include, included, false));
        return J.doc(data, included.values(), page.links());
    }

    static boolean matchesName(JsonObject p, String needle) {
        String n = needle.toLowerCase(Locale.ROOT);
        for (String k : new String[]{"name", "keywords", "domain", "uriCode"}) {
            if (J.s(p, k, "").toLowerCase(Locale.ROOT).contains(n)) return true;
        }
        return false;
    }

    static JsonObject program(Req q, Store s) {
        JsonObject p = s.program(q.param(0));
        if (blockedByNoCashback(q, p)) throw ApiError.notFound("Магазин не найден или не начисляет кэшбэк");
        Map<String, JsonObject> included = new LinkedHashMap<>();
        JsonObject data = resource(s, p, include(q, LIST_INCLUDE), included, "false".equals(q.q("filter[promocodes.cashbackBlocking]")));
        return J.doc(data, included.values(), null);
    }

    /** Program attributes: ProgramInfoDto plus what ProgramPromocodesByProgramIdResponseAttributes reads. */
    static JsonObject attributes(JsonObject p) {
        List<String> tags = J.strings(p, "tags");
        return J.obj("noCashback", J.b(p, "noCashback", false), "isOneRate", J.b(p, "isOneRate", true),
                "rateMaxSize", J.s(p, "rateMaxSize", ""), "isRateMaxPercent", J.b(p, "isRateMaxPercent", true),
                "uriCode", J.s(p, "uriCode", ""), "shortDescription", J.s(p, "shortDescription", ""), "keywords", J.s(p, "keywords", ""),
                "mainCategory", J.s(p, "mainCategory", ""), "backgroundImage", J.s(p, "backgroundImage", ""), "title", J.s(p, "title", ""),
                "tags", tags, "name", J.s(p, "name", ""), "logo", J.s(p, "logo", ""), "domain", J.s(p, "domain", ""),
                "domains", J.strings(p, "domains"), "h1", J.s(p, "h1", ""), "isActive", J.b(p, "isActive", true),
                "isTrafficAllowed", !tags.contains("mobileTrafficNotAllowed"));
    }

    /** A program with the relationships the app reads, and the includes asked for added to included. */
    static JsonObject resource(Store s, JsonObject p, Set<String> include, Map<String, JsonObject> included, boolean nonBlockingPromocodes) {
        String id = J.s(p, "id");
        String currency = J.s(p, "currency", "RUB");
        JsonObject res = J.res("programs", id, attributes(p));
        res.add("links", J.obj("self", s.base + API + "/programs/" + id, "related", s.base + API + "/descriptions/" + id));
        List<JsonObject> categories = new ArrayList<>();
        for (String c : J.strings(p, "categories")) {
            categories.add(J.ref("categories", c));
            JsonObject cat = s.categories.get(c);
            if (include.contains("categories") && cat != null) {
                included.put("categories:" + c, J.res("categories", c, J.obj("name", J.s(cat, "name"), "alias", J.s(cat, "alias"), "sort", J.l(cat, "sort", 0))));
            }
        }
        JsonObject rel = J.obj("categories", J.many(categories), "currencies", J.one(J.ref("currencies", currency)),
                "program_misc", J.one(J.ref("program_misc", id)));
        if (include.contains("currencies")) included.put("currencies:" + currency, Views.currency(s, currency));
        if (include.contains("program_misc")) included.put("program_misc:" + id, Views.misc(s, id));
        if (include.contains("promocodes")) {
            List<JsonObject> refs = new ArrayList<>();
            for (JsonObject pc : J.objects(p, "promocodes")) {
                if (J.l(pc, "dateTo", Long.MAX_VALUE) < Tokens.now()) continue;
                if (nonBlockingPromocodes && J.b(pc, "cashbackBlocking", false)) continue;
                refs.add(J.ref("promocodes", J.s(pc, "id")));
                included.put("promocodes:" + J.s(pc, "id"), J.res("promocodes", J.s(pc, "id"), J.obj("title", J.s(pc, "title", ""),
                        "shortDescription", J.s(pc, "shortDescription", ""), "fullDescription", J.s(pc, "fullDescription", ""),
                        "promocode", J.s(pc, "promocode", ""), "dateTo", J.l(pc, "dateTo", 0), "position", J.l(pc, "position", 0))));
            }
            rel.add("promocodes", J.many(refs));
        }
        if (include.contains("cashback_rates")) {
            JsonObject cur = s.currency(currency);
            List<JsonObject> refs = new ArrayList<>();
            for (JsonObject rate : J.objects(p, "cashRates")) {
                refs.add(J.ref("cashback_rates", J.s(rate, "id")));
                included.put("cashback_rates:" + J.s(rate, "id"), J.res("cashback_rates", J.s(rate, "id"), J.obj("name", J.s(rate, "name", ""),
                        "fix", J.s(rate, "fix", ""), "percent", J.s(rate, "percent", ""), "percentMin", J.s(rate, "percentMin", ""),
                        "percentMax", J.s(rate, "percentMax", ""), "rate", J.s(cur, "rate", "1"), "sign", J.s(cur, "sign", ""))));
            }
            rel.add("cashback_rates", J.many(refs));
        }
        res.add("relationships", rel);
        return res;
    }

    static final String[] CONDITIONS = {"general_conditions", "individual_conditions", "maxhold_conditions", "maxhold_done_conditions"};

    static JsonObject description(Store s, JsonObject p) {
        String id = J.s(p, "id");
        JsonObject d = J.o(p, "description");
        JsonObject res = J.res("descriptions", id, J.obj("description", J.s(d, "description", ""), "rateFile", J.s(d, "rateFile", ""),
                "rateFileLinkName", J.s(d, "rateFileLinkName", "")));
        res.add("links", J.obj("self", s.base + API + "/descriptions/" + id));
        JsonObject rel = new JsonObject();
        List<JsonObject> included = new ArrayList<>();
        for (String type : CONDITIONS) {
            List<JsonObject> refs = new ArrayList<>();
            int i = 0;
            for (JsonObject c : J.objects(d, type)) {
                String cid = id + "-" + type + "-" + (++i);
                refs.add(J.ref(type, cid));
                included.add(J.res(type, cid, J.obj("title", J.s(c, "title", ""), "text", J.s(c, "text", ""))));
            }
            rel.add(type, J.many(refs));
        }
        res.add("relationships", rel);
        return J.doc(res, included, null);
    }

    static JsonObject click(Store s, Store.User u, JsonObject p, String linkId, String device) {
        if (J.b(p, "noCashback", false) || !J.b(p, "isActive", true)) {
            throw ApiError.invalid("Магазин временно не участвует в программе кэшбэка");
        }
        JsonObject click = J.obj("id", s.newId(), "programId", J.s(p, "id"), "clickStamp", Tokens.now(), "linkId", linkId,
                "device", device == null ? "android" : device, "userId", u.id);
        u.clicks.add(click);
        return click;
    }

    static String shopUrl(JsonObject p, JsonObject click) {
        return "https://" + J.s(p, "domain") + "/?utm_source=cashback&click_id=" + J.s(click, "id");
    }

    /**
     * The URL goto gives: the app's ExternalApi call reads {code, status, redirect_url}; a browser
     * (Accept: text/html) is sent on to the shop.
     */
    static Object redirect(Req q, Store s) {
        JsonObject click = null;
        for (Store.User u : s.users.values()) for (JsonObject c : u.clicks) if (J.s(c, "id").equals(q.param(0))) click = c;
        JsonObject p = click == null ? null : s.programOrNull(J.s(click, "programId"));
        if (p == null) return J.obj("code", 404, "status", "error", "redirect_url", "");
        String url = shopUrl(p, click);
        String accept = q.header("Accept");
        if (accept != null && accept.contains("text/html")) return Reply.redirect(url);
        return J.obj("code", 200, "status", "success", "redirect_url", url);
    }

    static JsonObject favorites(Req q, Store s, boolean add) {
        Store.User u = q.self(q.param(0));
        for (JsonObject d : q.dataList()) {
            String id = J.s(d, "id");
            if (id == null) id = Req.firstOf(Req.attrsOf(d), "id", "programId");
            if (add) {
                u.favorites.add(J.s(s.program(id), "id"));
            } else {
                u.favorites.remove(id);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        u.favorites.forEach(id -> out.add(J.ref("favorites", id)));
        return J.doc(out, null, null);
    }

    static JsonObject codeResource(JsonObject c) {
        List<JsonObject> programs = new ArrayList<>(), misc = new ArrayList<>();
        for (String pid : J.strings(c, "programs")) {
            programs.add(J.ref("programs", pid));
            misc.add(J.ref("program_misc", pid));
        }
        JsonObject res = J.res("cashback_codes", J.s(c, "id"), J.obj("code", J.s(c, "code"), "descriptionText", J.s(c, "descriptionText", ""),
                "endStamp", J.l(c, "endStamp", 0), "startStamp", J.l(c, "startStamp", 0), "title", J.s(c, "title", "")));
        res.add("relationships", J.obj("programs", J.many(programs), "program_misc", J.many(misc)));
        return res;
    }

    static JsonObject cashbackCodes(Store s, Store.User u) {
        List<JsonObject> data = new ArrayList<>();
        Map<String, JsonObject> included = new LinkedHashMap<>();
        for (String code : u.cashbackCodes) {
            JsonObject c = s.cashbackCodes.get(code.toUpperCase(Locale.ROOT));
            if (c == null) continue;
            data.add(codeResource(c));
            for (String pid : J.strings(c, "programs")) included.put(pid, Views.misc(s, pid));
        }
        return J.doc(data, included.values(), null);
    }

    static JsonObject addCashbackCode(Req q, Store s) {
        Store.User u = q.user();
        String code = q.need("кэшбэк-код", "code").toUpperCase(Locale.ROOT);
        JsonObject c = s.cashbackCodes.get(code);
        if (c == null) throw ApiError.notFound("Кэшбэк-код не найден. Проверьте, правильно ли он введён");
        long now = Tokens.now();
        if (J.l(c, "endStamp", Long.MAX_VALUE) < now) throw ApiError.invalid("Срок действия кэшбэк-кода истёк");
        if (J.l(c, "startStamp", 0) > now) throw ApiError.invalid("Кэшбэк-код ещё не действует");
        if (u.cashbackCodes.stream().anyMatch(x -> x.equalsIgnoreCase(code))) throw ApiError.conflict("Этот кэшбэк-код уже добавлен");
        u.cashbackCodes.add(code);
        List<JsonObject> included = new ArrayList<>();
        for (String pid : J.strings(c, "programs")) {
            JsonObject p = s.programOrNull(pid);
            if (p != null) included.add(J.res("programs", pid, attributes(p)));
        }
        return J.doc(codeResource(c), included, null);
    }

    static final Pattern URL = Pattern.compile("https?://[^\\s\"'<>]+");

    /** CheckCashBackDto for a shared text: is there a link, is it a shop of the service, what rate. */
    static JsonObject checkByLink(Req q, Store s) {
        String text = q.q("checkUrl");
        Matcher m = URL.matcher(text == null ? "" : text);
        String host = null;
        String path = "";
        if (m.find()) {
            try {
                URI uri = new URI(m.group());
                host = uri.getHost();
                path = uri.getPath() == null ? "" : uri.getPath();
            } catch (Exception ignored) {
                host = null;
            }
        }
        if (host == null) return J.obj("isSuccess", false, "isAffiliateItem", false, "isValidUrl", false, "CommissionRate", "", "productTitle", "", "imageUrl", "");
        String h = host.toLowerCase(Locale.ROOT);
        JsonObject shop = null;
        for (JsonObject p : s.programs.values()) {
            for (String d : J.strings(p, "domains")) if (h.equals(d) || h.endsWith("." + d)) shop = p;
        }
        if (shop != null && !J.b(shop, "isActive", true)) {
            return J.obj("isSuccess", false, "isAffiliateItem", false, "isValidUrl", true, "CommissionRate", "", "productTitle", "", "imageUrl", "");
        }
        if (shop == null || J.b(shop, "noCashback", false)) {
            return J.obj("isSuccess", true, "isAffiliateItem", false, "isValidUrl", true, "CommissionRate", "", "productTitle", "", "imageUrl", "");
        }
        Matcher item = Pattern.compile("(\\d{5,})").matcher(path);
        // the app adds the "%" itself
        return J.obj("isSuccess", true, "isAffiliateItem", true, "isValidUrl", true, "CommissionRate", J.s(shop, "rateMaxSize", ""),
                "productTitle", item.find() ? "Товар " + item.group(1) + " в " + J.s(shop, "name") : J.s(shop, "name"),
                "imageUrl", J.s(shop, "logo", ""));
    }
}
