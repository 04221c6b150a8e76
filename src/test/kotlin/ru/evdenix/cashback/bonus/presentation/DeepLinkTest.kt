/*
 * Starts the activity, or hands a running one a new intent, with view links built on a fixed host.
 * Each test then checks MainApp's static email token and code, the screen that opens, or what the
 * analytics stub records. link builds the URIs, jwt makes tokens whose subject selects the info
 * screen, and stored and resetStored read and clear the two static fields. Those fields outlive
 * any single launch, which is why they are cleared before the checks that compare them. The tests
 * cover registration confirmation, the exact-path rules for three email paths, the signed-out case
 * and reporting a start from a push.
 */
package ru.evdenix.cashback.bonus.presentation

import android.content.Intent
import android.net.Uri
import io.reactivex.schedulers.Schedulers
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.evdenix.cashback.bonus.AppTest
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.data.repositories.PersonalDataRepositoryImpl
import ru.evdenix.cashback.bonus.data.sp.SPDataStore
import ru.evdenix.cashback.bonus.domain.interactors.AuthInteractor
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.SignInFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.MainFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail.lettersendinginfo.LetterSendingInfoFragment

/** Links from the server's letters and push extras that the app starts (or is brought back) with. */
class DeepLinkTest : AppTest() {

    /**
     * Each query parameter is appended only when given, so a null token or code leaves that key
     * out of the link instead of sending an empty value.
     */
    private fun link(path: String, token: String? = null, code: String? = null): Intent {
        val uri = Uri.parse("https://cashback-portal.example$path").buildUpon()
        token?.let { uri.appendQueryParameter("token", it) }
        code?.let { uri.appendQueryParameter("code", it) }
        return Intent(Intent.ACTION_VIEW, uri.build())
    }

    /** A token shaped as the server's (the info screen reads its subject); the server won't accept it. */
    private fun jwt(subject: String) =
        "e30." + Base64.getEncoder().encodeToString("{\"sub\":\"$subject\"}".toByteArray()) + ".sig"

    /**
     * Pairs the token with the code so one assertEquals checks both.
     */
    private fun stored() = MainApp.tokenFromEmail to MainApp.codeFromEmail

    private fun resetStored() {
        MainApp.tokenFromEmail = ""
        MainApp.codeFromEmail = ""
    }

    @Test
    fun registrationLinkConfirmsTheEmail() {
        // nanoTime makes each run register an address not used before.
        val email = "deeplink-${System.nanoTime()}@example.com"
        SPDataStore().setAppSettingsIsFirstRun(false)
        // Registers on an IO thread and blocks until it finishes, so the account exists before any
        // link is opened.
        AuthInteractor().registerByEmail(email, "secret123").subscribeOn(Schedulers.io()).blockingAwait()
        val approved = RuntimeEnvironment.getApplication().getString(R.string.email_was_approved_successfully)
        // Without a token the request still goes out; the server's refusal is shown in a dialog.
        launch(link("/user/approve/reg/"))
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The tokenless launch must not have shown the approval toast.
        assertNotEquals(approved, ShadowToast.getTextOfLatestToast())

        // lastLink(email) supplies the link for this address. Opening it must give the approval
        // toast, the main screen and an approved profile.
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse(lastLink(email)))).get()
        waitUntil { ShadowToast.getTextOfLatestToast() == approved }
        waitUntil { activity.supportFragmentManager.fragments.any { it is MainFragment } }
        val profile = PersonalDataRepositoryImpl().getProfileData().subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(email, profile.email)
        assertTrue(profile.emailApproved)
    }

    @Test
    fun emailLinksStoreTokenAndCodeOnlyOnTheirExactPaths() {
        signInAsDemo()
        resetStored()
        // Each token carries a different subject, so the stored value shows which link was
        // accepted.
        val (current, new, recovery) = listOf("email_change", "email_attach", "pwd_recovery").map { jwt(it) }
        // At the start: a link without a token stores nothing but still opens the info screen.
        var controller = launch(link("/user/approve/current_email/", code = "11111"))
        waitUntil { controller.get().topFragment() is LetterSendingInfoFragment }
        assertEquals("" to "", stored())
        controller = launch(link("/user/approve/new_email/", new, "22222"))
        waitUntil { controller.get().topFragment() is LetterSendingInfoFragment }
        assertEquals(new to "22222", stored())

        // Brought back by a link: each path stores what it carries; other paths change nothing.
        controller.newIntent(link("/user/approve/current_email/", current, "33333"))
        assertEquals(current to "33333", stored())
        // The recovery link has no code, so only the token changes and the code from the previous
        // link stays 33333.
        controller.newIntent(link("/user/approve/pwd_recovery/", recovery))
        assertEquals(recovery to "33333", stored())
        controller.newIntent(link("/user/approve/new_email", new, "44444"))
        controller.newIntent(link("/user/approve/other/", new, "55555"))
        assertEquals(recovery to "33333", stored())
        // A path that matches exactly but has no token still stores: the token becomes empty and
        // the code is replaced, giving "" to "66666".
        controller.newIntent(link("/user/approve/new_email/", code = "66666"))
        assertEquals("" to "66666", stored())
    }

    @Test
    fun withoutSignInOnlyThePasswordRecoveryTokenIsKept() {
        SPDataStore().setAppSettingsIsFirstRun(false)
        // Clears the stored user so the app treats this start as signed out.
        SPDataStore().clearUserData()
        resetStored()
        var activity = launch(link("/user/approve/current_email/", jwt("email_change"), "12345")).get()
        waitUntil { activity.topFragment() is SignInFragment }
        // Signed out, the email-change link stores neither part.
        assertEquals("" to "", stored())
        activity = launch(link("/user/approve/pwd_recovery/", "recovery-token")).get()
        waitUntil { activity.topFragment() != null }
        // Only the token is checked here; the code is not asserted.
        assertEquals("recovery-token", MainApp.tokenFromEmail)
    }

    @Test
    fun startFromAPushReportsItsCampaign() {
        signInAsDemo()
        val campaign = "spring-${System.nanoTime()}"
        val other = "autumn-${System.nanoTime()}"
        // Counts the recorded open-push events whose body mentions the campaign, reading the stub
        // again on each call.
        fun opened(c: String) = stub("/_stub/analytics?event_type=OpenPushMessage").asJsonObject["data"].asJsonArray
            .count { it.asJsonObject["body"].toString().contains(c) }
        // The message id extra is what marks this start as coming from a push.
        launch(Intent().putExtra("google.message_id", "0:1").putExtra("campaign", campaign))
        waitUntil { opened(campaign) == 1 }
        // A plain start (no message id) reports nothing, even with a campaign extra.
        launch(Intent().putExtra("campaign", campaign))
        launch(Intent().putExtra("google.message_id", "0:2").putExtra("campaign", other))
        waitUntil { opened(other) == 1 }
        // The second push is waited for before this check, which gives the plain start's events
        // time to arrive; a count still at 1 shows that the plain start added none.
        assertEquals(1, opened(campaign))
    }
}
