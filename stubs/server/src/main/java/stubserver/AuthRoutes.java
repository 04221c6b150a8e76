package stubserver;

import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import static stubserver.Router.API;

/**
 * Sign-in (e-mail/password, phone + SMS, social network), registration by e-mail (letter with a
 * /user/approve/reg/ link) and by phone (SMS), token refresh, password recovery and account
 * deletion. The app has no sign-out call: signing out only clears its own storage.
 */
final class AuthRoutes {
    private AuthRoutes() {
    }

    static final String EMAIL_EXISTS = "Пользователь с таким адресом электронной почты уже зарегистрирован";

    static void register(Router r, Store s) {
        r.post(API + "/user_exists", q -> {
            Store.User u = s.userByLogin(q.need("логин", "login", "username"));
            return J.doc(J.res("user_exists", u == null ? null : u.id, J.obj("status", u == null ? "none" : "active")), null, null);
        });
        r.post(API + "/oauth", q -> signIn(q, s));
        r.patch(API + "/oauth/access", q -> refresh(q, s));
        r.post(API + "/social_auth", q -> social(q, s));

        r.post(API + "/reg_email", q -> registerByEmail(q, s));
        r.post(API + "/reg_email_approve", q -> {
            Store.Pending p = s.pending(q.need("токен", "token"), "reg_email");
            Store.User u = userOf(s, p);
            u.emailApproved = true;
            s.approveWithoutCode(p);
            return s.oauth(u, deviceId(q));
        });

        r.post(API + "/reg_phone", q -> {
            String phone = Store.needPhone(q.need("телефон", "login", "phone"));
            if (s.userByPhone(phone) != null) throw ApiError.conflict("Пользователь с таким номером телефона уже зарегистрирован");
            Store.Pending p = s.newPending("reg_phone", null, phone, "reg_phone", "7");
            return smsStarted(s, p, "reg_phone", "Код для регистрации");
        });
        r.patch(API + "/reg_phone/{id}", q -> resendSms(q, s, "reg_phone", "Код для регистрации"));
        r.post(API + "/reg_phone_approve", q -> {
            Store.Pending p = s.pending(q.need("токен", "token", "phone_register_token"), "reg_phone");
            s.approve(p, q.need("код из SMS", "code", "sms_code"));
            if (s.userByPhone(p.target) != null) throw ApiError.conflict("Пользователь с таким номером телефона уже зарегистрирован");
            Store.User u = s.newUser();
            u.phone = p.target;
            return s.oauth(u, deviceId(q));
        });

        r.post(API + "/auth_phone", q -> {
            String phone = Store.needPhone(q.need("телефон", "login", "phone"));
            Store.User u = s.userByPhone(phone);
            if (u == null) throw ApiError.notFound("Пользователь с таким номером телефона не найден");
            Store.Pending p = s.newPending("auth_phone", u, phone, "auth_phone", null);
            return smsStarted(s, p, "auth_phone", "Код для входа");
        });
        r.patch(API + "/auth_phone/{id}", q -> resendSms(q, s, "auth_phone", "Код для входа"));
        r.post(API + "/auth_phone_approve", q -> {
            Store.Pending p = s.pending(q.need("токен", "token", "phone_register_token"), "auth_phone");
            s.approve(p, q.need("код из SMS", "code", "sms_code"));
            return s.oauth(userOf(s, p), deviceId(q));
        });

        r.post(API + "/forgot_password_request", q -> forgotPassword(q, s));
        r.post(API + "/forgot_password_approve", q -> {
            Store.Pending p = s.pending(q.need("токен", "token"), "pwd");
            return J.doc(resource(s, "forgot_password_approve", p, J.obj("token", p.token)), null, null);
        });
        r.patch(API + "/forgot_password_request/{id}", q -> {
            String token = q.need("токен", "token");
            String code = q.attr("code");
            Store.Pending p = s.pending(token, "pwd");
            String approved = code != null ? s.approve(p, code) : token.equals(p.mailToken) ? s.approveWithoutCode(p) : null;
            if (approved == null) throw ApiError.invalid("Введите код из SMS или откройте ссылку из письма");
            return J.doc(resource(s, "forgot_password_request", p, J.obj("token", approved)), null, null);
        });
        r.patch(API + "/forgot_password_approve/{type}", q -> {
            Store.Pending p = s.approved(q.need("токен", "token"), "pwd");
            Store.User u = userOf(s, p);
            s.setPassword(u, q.need("пароль", "password", "pwd"));
            p.approvedToken = null;
            return s.oauth(u, deviceId(q));
        });

        r.delete(API + "/users/{userId}", q -> {
            Store.User u = q.self(q.param(0));
            s.users.remove(u.id);
            s.pendings.values().removeIf(p -> u.id.equals(p.userId));
            return Reply.noContent();
        });

        r.get("/_stub/social/{network}", q -> socialPage(q.param(0)));
        r.get("/user/auth_social", q -> Reply.html(200, "Вход выполнен", "<p>Вернитесь в приложение.</p>"));
    }

    static String deviceId(Req q) {
        String d = q.header("X-DEVICE-ID");
        return d == null ? "" : d;
    }

    static Store.User userOf(Store s, Store.Pending p) {
        Store.User u = p.userId == null ? null : s.users.get(p.userId);
        if (u == null) throw ApiError.notFound("Пользователь не найден");
        return u;
    }

    static JsonObject resource(Store s, String type, Store.Pending p, JsonObject attributes) {
        JsonObject res = J.res(type, p.id, attributes);
        res.add("links", J.obj("self", s.base + API + "/" + type + "/" + p.id));
        return res;
    }

    /**
     * AuthDto: the SMS went out; data.attributes.token counts down the resend pause. The resource id
     * is the phone: the app shows it as the number the code went to and resends to /{type}/{phone}.
     */
    static JsonObject smsStarted(Store s, Store.Pending p, String type, String purpose) {
        String token = s.sendSms(p, p.target, purpose);
        return J.doc(phoneResource(s, type, p, J.obj("token", token)), null, null);
    }

    static JsonObject phoneResource(Store s, String type, Store.Pending p, JsonObject attributes) {
        JsonObject res = J.res(type, p.target, attributes);
        res.add("links", J.obj("self", s.base + API + "/" + type + "/" + p.target));
        return res;
    }

    /** SentSmsCodeDto: a new code to the same phone, once the pause is over. */
    static JsonObject resendSms(Req q, Store s, String kind, String purpose) {
        Store.Pending p = s.pending(q.need("токен", "token"), kind);
        String phone = Store.phone(q.attr("login", "phone"));
        if (phone == null) phone = Store.phone(q.param(0));
        if (phone != null && !phone.equals(p.target)) throw ApiError.invalid("Номер телефона не совпадает с запросом");
        String token = s.sendSms(p, p.target, purpose);
        return J.doc(phoneResource(s, kind, p, J.obj("requestType", kind, "token", token)), null, null);
    }

    static Object signIn(Req q, Store s) {
        String login = q.need("логин", "login", "username");
        String password = q.need("пароль", "pwd", "password");
        Store.User u = s.userByLogin(login);
        if (u == null || !s.checkPassword(u, password)) {
            throw new ApiError(401, "invalid_credentials", "Ошибка авторизации", "Неверный логин или пароль");
        }
        return s.oauth(u, deviceId(q));
    }

    static Object refresh(Req q, Store s) {
        Store.User u = s.userByToken(q.need("refreshToken", "refreshToken", "refresh_token"), "refresh");
        if (u == null) throw new ApiError(401, "invalid_refresh_token", "Ошибка авторизации", "Сессия истекла. Войдите заново");
        return s.oauth(u, deviceId(q));
    }

    /** A new user: the password is kept, a letter with the confirmation link goes out, and the user is signed in. */
    static Object registerByEmail(Req q, Store s) {
        String email = Store.needEmail(q.need("email", "login", "username", "email"));
        String password = q.need("пароль", "pwd", "password");
        if (s.userByEmail(email) != null) throw ApiError.conflict(EMAIL_EXISTS);
        Store.User u = s.newUser();
        try {
            s.setPassword(u, password);
        } catch (ApiError e) {
            s.users.remove(u.id);
            throw e;
        }
        u.email = email;
        sendRegistrationLetter(s, u);
        return s.oauth(u, deviceId(q));
    }

    static void sendRegistrationLetter(Store s, Store.User u) {
        Store.Pending p = s.newPending("reg_email", u, u.email, "reg_email", "7");
        s.sendMail(p, u.email, "Подтверждение регистрации", "Чтобы подтвердить адрес, откройте ссылку в приложении:", "/user/approve/reg/", false);
    }

    /** A letter with a /user/approve/pwd_recovery/ link for an e-mail, an SMS code for a phone. */
    static Object forgotPassword(Req q, Store s) {
        String login = q.need("email или телефон", "email", "phone", "login");
        Store.User u = s.userByLogin(login);
        if (u == null) throw ApiError.notFound("Пользователь с таким логином не найден");
        Store.Pending p;
        if (login.contains("@")) {
            p = s.newPending("pwd", u, u.email, "forgot_password", "1");
            s.sendMail(p, u.email, "Восстановление пароля", "Чтобы задать новый пароль, откройте ссылку в приложении:", "/user/approve/pwd_recovery/", false);
        } else {
            p = s.newPending("pwd", u, u.phone, "forgot_password", "8");
            s.sendSms(p, u.phone, "Код для восстановления пароля");
        }
        return J.doc(resource(s, "forgot_password_request", p, J.obj("token", p.token, "email", login.contains("@") ? u.email : null,
                "phone", login.contains("@") ? null : Views.phoneOut(u.phone))), null, null);
    }

    /**
     * social_auth gets the URL the app's WebView stopped at (/user/auth_social/?network=..&uid=..).
     * The user is found by network and uid, else by e-mail, else made.
     */
    static Object social(Req q, Store s) {
        String url = q.need("response", "response", "url");
        Map<String, String> params;
        String path;
        try {
            URI uri = new URI(url.trim());
            params = StubServer.parseQuery(uri.getRawQuery());
            path = uri.getPath() == null ? "" : uri.getPath();
        } catch (URISyntaxException e) {
            throw ApiError.invalid("Не удалось выполнить вход через соцсеть");
        }
        String uid = params.get("uid");
        String network = params.getOrDefault("network", path.replaceAll(".*/", ""));
        if (uid == null || uid.isBlank() || network.isBlank()) throw ApiError.invalid("Не удалось выполнить вход через соцсеть");
        String key = network + ":" + uid;
        Store.User u = null;
        for (Store.User x : s.users.values()) if (x.socialKeys.contains(key)) u = x;
        String email = Store.email(params.get("email"));
        if (u == null && email != null) u = s.userByEmail(email);
        if (u == null) {
            u = s.newUser();
            u.fromSocNet = true;
            if (email != null) {
                u.email = email;
                u.emailApproved = true;
            }
            u.nickname = params.getOrDefault("name", "");
        }
        u.socialKeys.add(key);
        return s.oauth(u, deviceId(q));
    }

    static Reply socialPage(String network) {
        String form = "<p>Вход через «" + Reply.esc(network) + "» (имитация соцсети).</p>"
                + "<form method=\"get\" action=\"/user/auth_social/\">"
                + "<input type=\"hidden\" name=\"network\" value=\"" + Reply.esc(network) + "\">"
                + "<p><label>ID в соцсети<br><input name=\"uid\" value=\"100500\"></label></p>"
                + "<p><label>Имя<br><input name=\"name\" value=\"Пользователь соцсети\"></label></p>"
                + "<p><label>E-mail (необязательно)<br><input name=\"email\" type=\"email\"></label></p>"
                + "<p><button type=\"submit\">Войти</button></p></form>";
        return Reply.html(200, "Вход через соцсеть", form);
    }
}
