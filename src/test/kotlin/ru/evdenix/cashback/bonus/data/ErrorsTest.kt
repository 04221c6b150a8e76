package ru.evdenix.cashback.bonus.data

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.evdenix.cashback.bonus.AppTest
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.data.sp.SPDataStore
import ru.evdenix.cashback.bonus.domain.interactors.AuthInteractor
import ru.evdenix.cashback.bonus.service.InternalApiService

/** How a failed request reaches the app: ErrorHandlerInterceptor/ErrorConverter, then ErrorHandler. */
class ErrorsTest : AppTest() {

    private fun <T : Any> failure(request: () -> Single<T>): Throwable =
        request().subscribeOn(Schedulers.io()).map<Throwable> { AssertionError("no error: $it") }
            .onErrorReturn { it }.blockingGet()

    private fun shown(error: Throwable): Throwable {
        var out: Throwable? = null
        ErrorHandler().proceed(error) { out = it }
        return out!!
    }

    @Test
    fun serverErrorBodiesBecomeTheServersTitleAndDetail() {
        SPDataStore().setAppSettingsIsFirstRun(false)
        // A wrong password (401 with an error body): the server's own title and detail.
        val wrongPassword = failure { AuthInteractor().signInByEmail(DEMO_EMAIL, "wrong-password") }
        assertEquals(ErrorEntry("Ошибка авторизации", "Неверный логин или пароль"), (wrongPassword as ServerException).errorEntry)
        assertEquals("Ошибка авторизации \n Неверный логин или пароль", wrongPassword.message)
        // A request that needs a signed-in user, without one: the server's 401 text, shown as is.
        assertEquals("", MainApp.token)
        val unauthorized = failure { InternalApiService.internalApi.getUserBalance("1001") }
        assertSame(unauthorized, shown(unauthorized))
        assertEquals(ErrorEntry("Ошибка авторизации", "Требуется авторизация. Войдите в аккаунт заново"),
            (unauthorized as ServerException).errorEntry)
    }

    @Test
    fun anyOtherFailureShowsTheAppsOwnMessage() {
        // No internet (no host to reach) and any other exception: the app's generic text.
        assertEquals("Что-то пошло не так", shown(UnknownHostException("cashback-portal.example")).message)
        assertEquals("Что-то пошло не так", shown(IllegalStateException("x")).message)
    }

    @Test
    fun anExpiredTokenIsRefreshedBeforeTheRequest() {
        signInAsDemo()
        val prefs = SPDataStore()
        val before = prefs.getOAuthDataEntity().data
        // The stored clock offset makes the token count as expired now.
        prefs.setOAuthData(before.copy(offset = 10L * 365 * 24 * 3600))
        val balance = InternalApiService.internalApi.getUserBalance(MainApp.userId).subscribeOn(Schedulers.io()).blockingGet()
        assertTrue(!balance.data.isNullOrEmpty())
        val after = prefs.getOAuthDataEntity().data
        assertNotEquals(before.accessToken, after.accessToken)
        assertNotEquals(before.refreshToken, after.refreshToken)
        assertEquals(after.accessToken, MainApp.token)
    }
}
