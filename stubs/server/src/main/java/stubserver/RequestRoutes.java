package stubserver;

import com.google.gson.JsonObject;

import static stubserver.Router.API;

/**
 * The app's /requests/: a request (type as in the app's RequestType: 2 current phone, 3 new
 * phone, 4 new e-mail, 5 payout, 6 code by e-mail) gives a token; an approve_* call sends its SMS
 * or letter; PATCH /requests/{n} with the code gives an approved token that the final call
 * (change_phone, change_email, PATCH payouts/{id}) needs. The app PATCHes /requests/6 for a new
 * phone's code too, so the request is found by its token, not by the number in the path.
 */
final class RequestRoutes {
    private RequestRoutes() {
    }

    static void register(Router r, Store s) {
        r.post(API + "/requests", q -> create(q, s));
        r.patch(API + "/requests/{type}", q -> {
            Store.Pending p = mine(q, s, q.need("токен", "token"));
            if (p.attempts >= 5) throw ApiError.tooMany("Слишком много попыток, попробуйте завтра");
            String approved = s.approve(p, q.need("код", "code"));
            JsonObject res = J.res("requests", p.id, J.obj("requestType", p.requestType, "token", approved));
            res.add("links", J.obj("self", s.base + API + "/requests/" + p.id));
            return J.doc(res, null, null);
        });
    }

    /** A user has a confirmed contact when a phone or an approved e-mail is bound; changing it then needs that contact's code. */
    static boolean hasConfirmedContact(Store.User u) {
        return !u.phone.isEmpty() || (!u.email.isEmpty() && u.emailApproved);
    }

    static Object create(Req q, Store s) {
        Store.User u = q.user();
        String type = q.need("тип запроса", "requestType");
        String parentToken = q.attr("token", "approvedToken");
        Store.Pending parent = null;
        Store.Pending repeated = null;
        Store.Pending previous = parentToken == null ? null : s.pendings.get(parentToken);
        if (previous != null && !previous.approved && type.equals(previous.requestType)) {
            // A new code for a request still waiting for its code: the same action again, under the same confirmation.
            repeated = mine(q, s, parentToken);
        } else if (parentToken != null) {
            parent = s.approved(parentToken, "request");
            if (!u.id.equals(parent.userId) || !("2".equals(parent.requestType) || "6".equals(parent.requestType))) {
                throw ApiError.forbidden("Подтверждение не подходит для этого действия");
            }
        }
        switch (type) {
            case "2", "5" -> {
                if (u.phone.isEmpty()) throw ApiError.invalid("Сначала привяжите номер телефона");
            }
            case "6" -> {
                if (u.email.isEmpty()) throw ApiError.invalid("Сначала привяжите адрес электронной почты");
            }
            case "3" -> {
                if (parent == null && repeated == null && hasConfirmedContact(u)) {
                    throw ApiError.forbidden("Сначала подтвердите текущий телефон или адрес электронной почты");
                }
            }
            case "4" -> {
                if (parent == null && !u.email.isEmpty() && u.emailApproved) {
                    throw ApiError.forbidden("Чтобы сменить адрес, сначала подтвердите текущий");
                }
            }
            default -> throw ApiError.invalid("Тип запроса " + type + " здесь не поддерживается");
        }
        Store.Pending p = s.newPending("request", u, null, q.attr("subject"), type);
        p.parentId = parent != null ? parent.id : repeated != null ? repeated.parentId : null;
        // The app starts its resend countdown from this token, and its SMS goes out right after.
        if (!"6".equals(type) && !"4".equals(type)) s.issueToken(p, s.smsResendSeconds);
        return J.doc(J.res("requests", p.id, J.obj("requestType", type, "token", p.token)), null, null);
    }

    /** A not yet approved request of the signed-in user. */
    static Store.Pending mine(Req q, Store s, String token) {
        Store.Pending p = s.pending(token, "request");
        Store.User u = q.userOrNull();
        if (u != null && !u.id.equals(p.userId)) throw ApiError.forbidden("Запрос принадлежит другому пользователю");
        return p;
    }

    /** An approved request of the signed-in user, of one of the given types. */
    static Store.Pending approvedMine(Req q, Store s, String token, String... types) {
        Store.Pending p = s.approved(token, "request");
        if (!q.user().id.equals(p.userId) || !java.util.List.of(types).contains(p.requestType)) {
            throw ApiError.forbidden("Подтверждение не подходит для этого действия");
        }
        return p;
    }
}
