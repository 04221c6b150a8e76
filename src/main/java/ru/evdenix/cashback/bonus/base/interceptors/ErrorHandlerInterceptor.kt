/*
 * Turns server error payloads into ServerException and normalizes empty-success responses. Each
 * call proceeds with the request and reads the whole body into a string once. For 202 and 204 it
 * swaps in an empty JSON object. Otherwise it throws when ErrorConverter finds an errors list or
 * error field, or else rebuilds the response around the saved string.
 */
package ru.evdenix.cashback.bonus.base.interceptors

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException

class ErrorHandlerInterceptor(
    private val errorConverter: ErrorConverter = ErrorConverter()
): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request().newBuilder().build()
        val response: Response = chain.proceed(request)
        // A response without a body is returned as is, skipping every check below.
        val body: ResponseBody = response.body ?: return response
        val mediaType: MediaType? = body.contentType()
        // string() consumes the body, so each branch below must attach a new body built from
        // stringBody.
        val stringBody: String = body.string()

        return when (response.code) {
            202 -> {
                // Тело ответа заменяется пустым JSON-объектом
                response.newBuilder()
                    .body("{}".toResponseBody("application/json".toMediaTypeOrNull()))
                    .build()
            }
            204 -> {
                // Тело ответа заменяется пустым JSON-объектом
                response.newBuilder()
                    .body("{}".toResponseBody("application/json".toMediaTypeOrNull()))
                    .build()
            }
            else -> {
                // Any status other than 202 or 204 is checked, including 200, so a success
                // response whose JSON carries errors or error still throws.
                val basicResponse = errorConverter.convert(body = stringBody.toResponseBody(mediaType))

                if (basicResponse?.errors != null || basicResponse?.error != null) {
                    if (basicResponse.errors != null) {
                        // With an empty errors list, firstOrNull() yields null and the fallback
                        // title and detail are used.
                        val title = basicResponse.errors.firstOrNull()?.title ?: "Ошибка"
                        val detail = basicResponse.errors.firstOrNull()?.detail ?: "Что-то пошло не так"
                        throw ServerException(errorEntry = ErrorEntry(title, detail))
                    } else if (basicResponse.error != null) {
                        throw ServerException(errorEntry = ErrorEntry(description = basicResponse.error))
                    } else {
                        throw ServerException(errorEntry = ErrorEntry(title = null, description = null))
                    }
                } else {
                    response.newBuilder()
                        .body(stringBody.toResponseBody(mediaType))
                        .build()
                }
            }
        }
    }
}
