package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static stubserver.Router.API;

/**
 * Personal data: name, avatar, password, e-mail (bind a new one by a letter with a code; change
 * it after confirming the current e-mail or phone), phone (bind or change by SMS), delivery
 * country and subscriptions. The codes and letters go through RequestRoutes' requests.
 */
final class PersonalRoutes {
    private PersonalRoutes() {
    }

    static void register(Router r, Store s) {
        r.patch(API + "/users/{userId}", q -> updateUser(q, s));
        r.patch(API + "/passwords/{userId}", q -> {
            Store.User u = q.self(q.param(0));
            String password = q.need("новый пароль", "password", "newPassword", "new_password");
            if (u.hasPassword() && !s.checkPassword(u, q.attr("currentPassword", "current_password", "oldPassword", "old_password"))) {
                throw ApiError.invalid("Неверный текущий пароль");
            }
            s.setPassword(u, password);
            return Reply.noContent();
        });
        r.post("/api/avatar", q -> {
            Store.User u = q.user();
            Multipart.Part part = Multipart.parse(q).stream().filter(p -> "avatar".equals(p.name())).findFirst()
                    .orElseThrow(() -> ApiError.invalid("Не передан файл avatar"));
            if (part.contentType() != null && !part.contentType().startsWith("image/")) throw ApiError.invalid("Аватар должен быть изображением");
            u.avatarPath = s.fileUrl(s.saveFile(part, u));
            return J.obj("result", 1);
        });
        r.get("/_stub/files/{id}", q -> {
            Store.Upload f = s.files.get(q.param(0));
            if (f == null) throw ApiError.notFound("Файл не найден");
            return new Reply(200, f.contentType(), f.data());
        });
        r.get(API + "/is_need_request/{userId}", q -> {
            Store.User u = q.self(q.param(0));
            return J.doc(J.res("is_need_request", u.id, J.obj("needRequest", !u.email.isEmpty() && u.emailApproved)), null, null);
        });

        r.post(API + "/approve_current_phone", q -> {
            Store.User u = q.user();
            Store.Pending p = request(q, s, "2");
            sendSms(s, p, u.phone, "Код для подтверждения номера");
            return Reply.noContent();
        });
        r.post(API + "/approve_new_phone", q -> {
            Store.User u = q.user();
            String phone = Store.needPhone(q.need("телефон", "phone"));
            Store.User other = s.userByPhone(phone);
            if (other != null && other != u) throw ApiError.conflict("Этот номер уже привязан к другому аккаунту");
            if (phone.equals(u.phone)) throw ApiError.invalid("Этот номер уже привязан к вашему аккаунту");
            Store.Pending p = request(q, s, "3");
            sendSms(s, p, phone, "Код для привязки номера");
            return Reply.noContent();
        });
        r.post(API + "/approve_current_email", q -> {
            Store.User u = q.user();
            Store.Pending p = request(q, s, "6");
            s.sendMail(p, u.email, "Подтверждение адреса", "Код подтверждения: откройте ссылку в приложении:", "/user/approve/current_email/", true);
            return Reply.noContent();
        });
        r.post(API + "/approve_new_email", q -> {
            Store.User u = q.user();
            String email = Store.needEmail(q.need("email", "email", "new_email"));
            Store.User other = s.userByEmail(email);
            if (other != null && other != u) throw ApiError.conflict("Этот адрес уже используется другим аккаунтом");
            Store.Pending p = request(q, s, "4");
            s.sendMail(p, email, "Подтверждение нового адреса", "Чтобы привязать адрес, откройте ссылку в приложении:", "/user/approve/new_email/", true);
            return Reply.noContent();
        });
        r.post(API + "/change_email", q -> {
            Store.User u = q.user();
            String token = q.need("токен", "token", "approvedTokenMail", "new_email_token", "mailToken", "approvedToken");
            String email = q.attr("email", "new_email");
            if (email == null) {
                Store.Pending p = RequestRoutes.approvedMine(q, s, token, "4");
                setEmail(s, u, p.target);
                p.approvedToken = null;
            } else {
                Store.Pending p = RequestRoutes.approvedMine(q, s, token, "2", "6");
                setEmail(s, u, Store.needEmail(email));
                p.approvedToken = null;
            }
            return Reply.noContent();
        });
        r.post(API + "/change_phone", q -> {
            Store.User u = q.user();
            Store.Pending p = RequestRoutes.approvedMine(q, s, q.need("токен", "approvedToken", "token"), "3");
            Store.User other = s.userByPhone(p.target);
            if (other != null && other != u) throw ApiError.conflict("Этот номер уже привязан к другому аккаунту");
            u.phone = p.target;
            p.approvedToken = null;
            return Reply.noContent();
        });

        r.get(API + "/users/{userId}/delivery_countries", q -> userCountry(s, q.self(q.param(0))));
        r.patch(API + "/users/{userId}/delivery_countries", q -> {
            Store.User u = q.self(q.param(0));
            JsonObject d = q.data();
            String id = J.s(d, "id");
            if (id == null) id = q.attr("id", "countryId");
            if (id == null || !s.countries.containsKey(id)) throw ApiError.notFound("Страна доставки не найдена");
            u.deliveryCountry = id;
            return userCountry(s, u);
        });

        r.get(API + "/subscriptions", q -> {
            List<JsonObject> out = new ArrayList<>();
            s.subscriptions.values().forEach(x -> out.add(J.res("subscriptions", J.s(x, "id"), J.obj("label", J.s(x, "label")))));
            return J.doc(out, null, null);
        });
        r.post(API + "/users/{userId}/subscriptions", q -> subscriptions(q, s, true));
        r.delete(API + "/users/{userId}/subscriptions", q -> subscriptions(q, s, false));
    }

    /** A request of the signed-in user, of the given type, still waiting for its code. */
    static Store.Pending request(Req q, Store s, String type) {
        Store.Pending p = RequestRoutes.mine(q, s, q.need("токен", "token", "approvedToken"));
        if (!type.equals(p.requestType)) throw ApiError.invalid("Токен не подходит для этого действия");
        return p;
    }

    /**
     * The request's SMS. Its code is then the one code of that phone: it confirms as well the user's earlier requests
     * of the same type still waiting for a code to it (the app's code screens keep the token they were opened with
     * when the SMS is sent again).
     */
    static void sendSms(Store s, Store.Pending p, String phone, String purpose) {
        s.sendSms(p, phone, purpose);
        for (Store.Pending o : new HashSet<>(s.pendings.values())) {
            if (o != p && "request".equals(o.kind) && !o.approved && o.code != null && p.userId.equals(o.userId)
                    && p.requestType.equals(o.requestType) && phone.equals(o.target)) {
                o.code = p.code;
                o.attempts = 0;
            }
        }
    }

    static void setEmail(Store s, Store.User u, String email) {
        Store.User other = s.userByEmail(email);
        if (other != null && other != u) throw ApiError.conflict("Этот адрес уже используется другим аккаунтом");
        u.email = email;
        u.emailApproved = true;
    }

    /** Name and/or e-mail. An e-mail not yet confirmed gets (again) the letter with the /user/approve/reg/ link. */
    static Object updateUser(Req q, Store s) {
        Store.User u = q.self(q.param(0));
        String nickname = q.attr("nickname");
        String email = q.attr("email");
        if (nickname == null && email == null) throw ApiError.invalid("Нечего изменять");
        if (nickname != null) {
            if (nickname.length() > 50) throw ApiError.invalid("Имя не длиннее 50 символов");
            u.nickname = nickname;
        }
        if (email != null) {
            String e = Store.needEmail(email);
            if (!e.equals(u.email)) {
                if (!u.email.isEmpty() && u.emailApproved) throw ApiError.forbidden("Чтобы сменить адрес, сначала подтвердите текущий");
                Store.User other = s.userByEmail(e);
                if (other != null && other != u) throw ApiError.conflict(AuthRoutes.EMAIL_EXISTS);
                u.email = e;
                u.emailApproved = false;
            }
            if (!u.emailApproved) AuthRoutes.sendRegistrationLetter(s, u);
        }
        return J.doc(Views.user(s, u), Views.userIncluded(s, u), null);
    }

    static JsonObject userCountry(Store s, Store.User u) {
        JsonObject c = s.countries.get(u.deliveryCountry);
        return J.doc(c == null ? null : AppRoutes.country(c), null, null);
    }

    static JsonObject subscriptions(Req q, Store s, boolean add) {
        Store.User u = q.self(q.param(0));
        for (JsonObject d : q.dataList()) {
            String id = Req.firstOf(d, "id", "subscriptionId", "subscription_id");
            if (id == null) id = Req.firstOf(Req.attrsOf(d), "id", "subscriptionId", "subscription_id");
            if (id == null || !s.subscriptions.containsKey(id)) throw ApiError.notFound("Рассылка не найдена");
            if (add) u.subscriptions.add(id);
            else u.subscriptions.remove(id);
        }
        List<JsonObject> out = new ArrayList<>();
        u.subscriptions.forEach(id -> out.add(J.ref("subscriptions", id)));
        return J.doc(out, null, null);
    }
}
