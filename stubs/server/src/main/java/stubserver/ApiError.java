package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * An error answer in the shape the app's ErrorHandlerInterceptor/ErrorConverter read:
 * {"errors":[{"code":..,"title":..,"detail":..}]}. The app turns any such body into a
 * ServerException(title, detail) whatever the status, except 202 and 204 whose body it drops,
 * so errors never use those two codes.
 */
final class ApiError extends RuntimeException {
    final int status;
    final String code;
    final String title;
    final String detail;

    ApiError(int status, String code, String title, String detail) {
        super(detail);
        this.status = status;
        this.code = code;
        this.title = title;
        this.detail = detail;
    }

    JsonObject body() {
        return J.obj("errors", List.of(J.obj("status", String.valueOf(status), "code", code, "title", title, "detail", detail)));
    }

    static ApiError badRequest(String detail) {
        return new ApiError(400, "bad_request", "Ошибка", detail);
    }

    static ApiError unauthorized() {
        return new ApiError(401, "unauthorized", "Ошибка авторизации", "Требуется авторизация. Войдите в аккаунт заново");
    }

    static ApiError forbidden(String detail) {
        return new ApiError(403, "forbidden", "Доступ запрещён", detail);
    }

    static ApiError notFound(String detail) {
        return new ApiError(404, "not_found", "Не найдено", detail);
    }

    static ApiError conflict(String detail) {
        return new ApiError(409, "conflict", "Ошибка", detail);
    }

    static ApiError invalid(String detail) {
        return new ApiError(422, "validation_failed", "Ошибка", detail);
    }

    static ApiError tooMany(String detail) {
        return new ApiError(429, "too_many_requests", "Подождите", detail);
    }
}
