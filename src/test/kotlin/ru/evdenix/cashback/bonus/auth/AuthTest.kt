package ru.evdenix.cashback.bonus.auth

import android.Manifest
import androidx.fragment.app.FragmentActivity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.evdenix.cashback.bonus.AppTest
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.data.sp.SPDataStore
import ru.evdenix.cashback.bonus.domain.interactors.AuthInteractor
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register.RegisterFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register.registeremail.RegisterByEmailFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register.registerphone.RegisterByPhoneFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register.smscoderegister.SmsCodeRegisterFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.remember.RememberFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.remember.passwordrecovery.PasswordRecoveryFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.SignInFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.email.SignInByEmailFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.phone.SignInByPhoneFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.smscodesignin.SmsCodeSignInFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.webview.WebViewAuthorizationFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.MainFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.onboarding.OnboardingFragment

class AuthTest : AppTest() {

    private fun FragmentActivity.fragment(cls: Class<out Fragment>): Fragment? =
        supportFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.lastOrNull { cls.isInstance(it) && it.isVisible }

    private fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    /** The message of the app's own error dialog. */
    private fun dialogMessage(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun onboardingPagesLeadOnToAuth() {
        val activity = launch().get()
        waitUntil { activity.topFragment() is OnboardingFragment }
        val onboarding = activity.topFragment()!!
        val pager = onboarding.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpOnBoarding)
        onboarding.click(R.id.btnOnBoardingNext)
        waitUntil { pager.currentItem == 1 }
        onboarding.click(R.id.btnOnBoardingNext)
        waitUntil { pager.currentItem == 2 }
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        onboarding.click(R.id.btnOnBoardingNext)
        waitUntil { activity.topFragment() is RegisterFragment }
        assertEquals(false, SPDataStore().getAppSettingsIsFirstRun())
    }

    @Test
    fun signInByEmailOpensMainScreen() {
        SPDataStore().setAppSettingsIsFirstRun(false)
        val activity = launch().get()
        waitUntil { activity.fragment(SignInByEmailFragment::class.java) != null }
        val page = activity.fragment(SignInByEmailFragment::class.java)!!
        page.type(R.id.etSignInLogin, DEMO_EMAIL)
        page.type(R.id.etSignInPassword, DEMO_PASSWORD)
        page.click(R.id.btnSignIn)
        waitUntil { activity.fragment(MainFragment::class.java) != null }
        assertTrue(MainApp.isAuthorized())
        assertTrue(MainApp.token.isNotEmpty())
    }

    @Test
    fun signInByEmailShowsServerMessages() {
        SPDataStore().setAppSettingsIsFirstRun(false)
        val activity = launch().get()
        waitUntil { activity.fragment(SignInByEmailFragment::class.java) != null }
        val page = activity.fragment(SignInByEmailFragment::class.java)!!
        page.type(R.id.etSignInLogin, DEMO_EMAIL)
        page.type(R.id.etSignInPassword, "wrong-password")
        page.click(R.id.btnSignIn)
        waitUntil { dialogMessage() != null }
        assertEquals("Неверный логин или пароль", dialogMessage())
        ShadowDialog.getLatestDialog().dismiss()
        page.type(R.id.etSignInPassword, "")
        page.click(R.id.btnSignIn)
        waitUntil { dialogMessage() != null }
        println("EMPTY: " + dialogMessage())
        assertTrue(activity.topFragment() is SignInFragment)
        assertEquals("", MainApp.token)
    }

    private fun lastCode(to: String): String =
        stub("/_stub/messages?to=$to").asJsonObject["data"].asJsonArray[0].asJsonObject["code"].asString

    /** Phone tab of the sign-in screen: the number typed through the mask, the SMS code screen opens. */
    private fun requestSmsCode(activity: FragmentActivity, phone: String): Fragment {
        waitUntil { activity.fragment(SignInFragment::class.java) != null }
        val tabs = activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabsSignIn)
        tabs.getTabAt(1)!!.select()
        waitUntil { activity.fragment(SignInByPhoneFragment::class.java) != null }
        val page = activity.fragment(SignInByPhoneFragment::class.java)!!
        page.type(R.id.etSignInLogin, phone)
        println("MASKED: " + page.requireView().findViewById<EditText>(R.id.etSignInLogin).text)
        page.click(R.id.btnSignIn)
        waitUntil { activity.fragment(SmsCodeSignInFragment::class.java) != null }
        return activity.fragment(SmsCodeSignInFragment::class.java)!!
    }

    @Test
    fun signInByPhoneWithSmsCode() {
        SPDataStore().setAppSettingsIsFirstRun(false)
        val activity = launch().get()
        val smsScreen = requestSmsCode(activity, "79990000002")
        // The resend pause comes from the request token (60 s on the stand-in server).
        assertTrue(smsScreen.requireView().findViewById<TextView>(R.id.tvCountDownTimer).text.matches(Regex("1:00|0:5\\d")))
        smsScreen.type(R.id.etCode, lastCode("79990000002"))
        waitUntil { activity.fragment(MainFragment::class.java) != null }
        assertTrue(MainApp.token.isNotEmpty())
    }

    @Test
    fun smsCodeScreenShowsWrongCodeAndResendPause() {
        SPDataStore().setAppSettingsIsFirstRun(false)
        val activity = launch().get()
        val smsScreen = requestSmsCode(activity, "79990000002")
        val code = lastCode("79990000002")
        smsScreen.type(R.id.etCode, if (code == "00000") "11111" else "00000")
        waitUntil { dialogMessage() != null }
        println("WRONG: " + dialogMessage())
        ShadowDialog.getLatestDialog().dismiss()
        // The resend button shows once the pause from the request token has run out.
        val resend = smsScreen.requireView().findViewById<View>(R.id.btnSentSmsCodeAgain)
        assertFalse(resend.isShown)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61))
        assertTrue(resend.isShown)
        resend.performClick()
        waitUntil { dialogMessage() != null }
        println("RESEND: " + dialogMessage())
        assertEquals("", MainApp.token)
    }

    @Test
    fun signInThroughSocialNetwork() {
        SPDataStore().setAppSettingsIsFirstRun(false)
        val activity = launch().get()
        waitUntil { activity.fragment(SignInByEmailFragment::class.java) != null }
        activity.fragment(SignInByEmailFragment::class.java)!!.requireView().findViewById<View>(R.id.ivSignInVK).performClick()
        waitUntil { activity.fragment(WebViewAuthorizationFragment::class.java) != null }
        val webView = activity.fragment(WebViewAuthorizationFragment::class.java)!!.requireView().findViewById<WebView>(R.id.webView)
        assertEquals(server.baseUrl() + "/_stub/social/vk", shadowOf(webView).lastLoadedUrl)
        // The social network's form ends at the site's /user/auth_social/ page with the result.
        val uid = System.nanoTime()
        val result = server.baseUrl() + "/user/auth_social/?network=vk&uid=$uid&name=Vk+User&email="
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, result, null)
        client.shouldOverrideUrlLoading(webView, result)
        waitUntil { activity.fragment(MainFragment::class.java) != null }
        assertTrue(MainApp.token.isNotEmpty())
    }

    private fun lastLink(to: String): String =
        stub("/_stub/messages?to=$to").asJsonObject["data"].asJsonArray[0].asJsonObject["link"].asString

    /** The register screen, reached from sign-in, on the tab [tab]. */
    private fun registerScreen(activity: FragmentActivity, tab: Int): Fragment {
        waitUntil { activity.fragment(SignInByEmailFragment::class.java) != null }
        activity.fragment(SignInByEmailFragment::class.java)!!.click(R.id.tvSignInGoToRegister)
        waitUntil { activity.topFragment() is RegisterFragment }
        activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabsRegister).getTabAt(tab)!!.select()
        val page = if (tab == 0) RegisterByEmailFragment::class.java else RegisterByPhoneFragment::class.java
        waitUntil { activity.fragment(page) != null }
        return activity.fragment(page)!!
    }

    @Test
    fun registerByEmailAndConfirmItFromTheLetter() {
        SPDataStore().setAppSettingsIsFirstRun(false)
        val controller = launch()
        val activity = controller.get()
        val email = "new${System.nanoTime()}@mail.example"
        val page = registerScreen(activity, 0)
        page.type(R.id.etRegisterLogin, email)
        page.type(R.id.etRegisterPassword, "secret123")
        page.click(R.id.btnRegister)
        waitUntil { activity.fragment(MainFragment::class.java) != null }
        val token = MainApp.token
        assertTrue(token.isNotEmpty())
        // The letter's link opens the running app (singleTask): RootActivity gets it as a new intent.
        val link = lastLink(email)
        assertTrue(link.contains("/user/approve/reg/"))
        controller.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link))).resume()
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.email_was_approved_successfully) }
    }

    @Test
    fun registerByPhoneWithSmsCode() {
        SPDataStore().setAppSettingsIsFirstRun(false)
        val activity = launch().get()
        val phone = "7999" + (System.nanoTime() % 10_000_000).toString().padStart(7, '0')
        val page = registerScreen(activity, 1)
        page.type(R.id.etRegisterLogin, phone)
        page.click(R.id.btnRegister)
        waitUntil { activity.fragment(SmsCodeRegisterFragment::class.java) != null }
        activity.fragment(SmsCodeRegisterFragment::class.java)!!.type(R.id.etCode, lastCode(phone))
        waitUntil { activity.fragment(MainFragment::class.java) != null }
        assertTrue(MainApp.token.isNotEmpty())
    }

    /** A user with an e-mail and a password, made on the server; the app starts signed out. */
    private fun signedOutUser(password: String): String {
        val email = "user${System.nanoTime()}@mail.example"
        AuthInteractor().registerByEmail(email, password).subscribeOn(Schedulers.io()).blockingAwait()
        SPDataStore().clearUserData()
        SPDataStore().setAppSettingsIsFirstRun(false)
        return email
    }

    @Test
    fun passwordRecoveryByLetterSetsNewPassword() {
        val email = signedOutUser("oldpass1")
        val controller = launch()
        val activity = controller.get()
        waitUntil { activity.fragment(SignInByEmailFragment::class.java) != null }
        activity.fragment(SignInByEmailFragment::class.java)!!.click(R.id.tvSignInGoToRemember)
        waitUntil { activity.topFragment() is RememberFragment }
        val remember = activity.topFragment()!!
        remember.type(R.id.etRememberLogin, email)
        remember.click(R.id.btnForgot)
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.instructions_for_password_recovery_were_sent_to_the_mail) }
        val link = lastLink(email)
        assertTrue(link.contains("/user/approve/pwd_recovery/"))
        controller.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link))).resume()
        waitUntil { activity.topFragment() is PasswordRecoveryFragment }
        val recovery = activity.topFragment()!!
        recovery.type(R.id.etNewPassword, "newpass2")
        recovery.type(R.id.etNewPasswordAgain, "newpass2")
        recovery.click(R.id.btnSavePassword)
        waitUntil { activity.fragment(MainFragment::class.java) != null }
        assertEquals(activity.getString(R.string.password_was_changed_successfully), ShadowToast.getTextOfLatestToast())
        assertTrue(MainApp.token.isNotEmpty())
        // The new password is the one the server now takes.
        assertTrue(AuthInteractor().signInByEmail(email, "newpass2").subscribeOn(Schedulers.io()).blockingGet())
    }
}
