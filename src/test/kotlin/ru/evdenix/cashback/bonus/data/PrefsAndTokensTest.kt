/*
 * Writes preferences through SPDataStore, then reads them back along with the mirrored
 * MainApp.token and MainApp.userId values. The helpers build JWT-shaped strings with a fixed
 * header, a base64url payload and a dummy signature, so the app's payload parsing can be fed
 * chosen claims without a server. Those tokens drive UserDataRepositoryImpl.isTokenExpired,
 * AndroidHelpers.getInternalDeviceId, the offset from UserMapperImpl.mapOAuth and the SMS resend
 * Timer. The Timer runs on the Robolectric main looper, which is advanced by hand.
 */
package ru.evdenix.cashback.bonus.data

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import java.time.Duration
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.evdenix.cashback.bonus.AppTest
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.data.models.ApiOAuthAttribute
import ru.evdenix.cashback.bonus.data.models.ApiOAuthData
import ru.evdenix.cashback.bonus.data.models.OAuthDto
import ru.evdenix.cashback.bonus.data.mappers.UserMapperImpl
import ru.evdenix.cashback.bonus.data.repositories.UserDataRepositoryImpl
import ru.evdenix.cashback.bonus.data.sp.SPDataStore
import ru.evdenix.cashback.bonus.domain.models.DomainOAuthData
import ru.evdenix.cashback.bonus.presentation.Timer
import ru.evdenix.cashback.bonus.utils.AndroidHelpers

/** What SPDataStore keeps between runs, and what the app reads from a token's payload. */
class PrefsAndTokensTest : AppTest() {

    /**
     * Seconds, the same unit as the exp and iat claims.
     */
    private fun now() = System.currentTimeMillis() / 1000

    /**
     * Only the middle segment matters to the code under test; the signature is the literal "sig".
     */
    private fun jwt(payload: String) = "eyJhbGciOiJIUzI1NiJ9." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toByteArray()) + ".sig"

    @Test
    fun signingOutWipesTheUserAndTokensButNotTheAppSettings() {
        val prefs = SPDataStore()
        // A fresh install: first run, pushes on, no token.
        assertTrue(prefs.getAppSettingsIsFirstRun() && prefs.pushEnabledState)
        assertFalse(MainApp.isAuthorized())
        prefs.setAppSettingsIsFirstRun(false)
        prefs.setAppVersion("2.0.16.191")
        prefs.setAppVersion("")
        prefs.pushEnabledState = false
        prefs.setOAuthData(DomainOAuthData("access", "refresh", 15))
        prefs.setUserIdData("1001")
        prefs.setCurrentCategoryId(3)
        // Storing the token and user id also updates the MainApp fields.
        assertEquals("access" to "1001", MainApp.token to MainApp.userId)
        assertEquals(DomainOAuthData("access", "refresh", 15), prefs.getOAuthDataEntity().data)

        // Resets the tokens, offset, user id and current category. The assertions show that the
        // first-run flag, app version and push state are kept.
        prefs.clearUserData()
        assertEquals(DomainOAuthData("", "", 0), prefs.getOAuthDataEntity().data)
        assertEquals(listOf("", "", 0), listOf(MainApp.token, MainApp.userId, prefs.getCurrentCategoryId()))
        assertEquals(listOf(false, "2.0.16.191", false), listOf(prefs.getAppSettingsIsFirstRun(), prefs.getAppVersion(), prefs.pushEnabledState))
    }

    @Test
    fun theTokenPayloadGivesExpiryClockOffsetAndDeviceId() {
        val prefs = SPDataStore()
        // Only the access token and offset vary. The refresh token is fixed.
        fun store(token: String, offset: Long = 0) = prefs.setOAuthData(DomainOAuthData(token, "refresh", offset))

        // Payloads are base64url: this login's letters give a '_'.
        store(jwt("""{"uid":"1001","deviceId":"dev-7","login":"Пётр","exp":${now() + 100},"iat":${now()}}"""))
        // The token's exp is 100 s ahead with offset 0, so it is still valid.
        assertFalse(UserDataRepositoryImpl().isTokenExpired())
        assertEquals("dev-7", AndroidHelpers.getInternalDeviceId())
        // The stored clock offset moves "now": 200 s ahead, the token has run out.
        store(jwt("""{"exp":${now() + 100}}"""), offset = 200)
        assertTrue(UserDataRepositoryImpl().isTokenExpired())
        // exp is one second in the past.
        store(jwt("""{"exp":${now() - 1}}"""))
        assertTrue(UserDataRepositoryImpl().isTokenExpired())
        // A string with no payload segment gives an empty device id rather than an exception.
        store("not-a-jwt")
        assertEquals("", AndroidHelpers.getInternalDeviceId())

        // A new token's offset is its issue time against the local clock (server 30 s ahead).
        val token = jwt("""{"iat":${now() + 30},"exp":${now() + 3600}}""")
        // The offset is iat minus local now, so iat = now + 30 gives 30.
        val oauth = UserMapperImpl().mapOAuth(OAuthDto(ApiOAuthData(ApiOAuthAttribute(token, "r", "demo"), "1", "oauth"))).data
        // 29..30 allows for the clock crossing a second boundary between building the token and
        // mapping it.
        assertTrue(oauth.offset in 29..30)
        assertEquals(token to "demo", oauth.accessToken to oauth.login)
    }

    @Test
    fun theSmsRequestTokenSetsTheResendCountdown() {
        val context = RuntimeEnvironment.getApplication()
        val resend = Button(context).apply { visibility = View.VISIBLE; isEnabled = false }
        val text = TextView(context)
        val countdown = LinearLayout(context)
        // requestData is itself a JSON string inside the payload, and nextSmsTime gives the
        // countdown in seconds.
        val token = jwt("""{"sub":"phone","requestData":"{\"nextSmsTime\":90}"}""")
        Timer(resend, token, text, countdown).startTimer()
        // Runs the first tick: 90 s is shown as "1:30" and the resend button is hidden.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1:30", text.text.toString())
        assertEquals(View.GONE, resend.visibility)
        // 91 s passes the end of the countdown: the button is shown and enabled again, and the
        // countdown row is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91))
        assertEquals(View.VISIBLE, resend.visibility)
        assertTrue(resend.isEnabled)
        assertEquals(View.GONE, countdown.visibility)
    }
}
