/*
 * Exercises the app's authentication screens under Robolectric: onboarding, sign-in by e-mail,
 * phone code or social network, registration, links from letters, password recovery, logging out
 * and deleting the account. Tests start the activity with launch, find screens with the fragment
 * extension and act through type and click. Setup that needs no screens goes straight through
 * AuthInteractor, UserInteractor and SPDataStore, blocking on the io scheduler. State shared
 * between tests lives in SPDataStore's first-run flag and user data and in MainApp's token fields.
 * Tests that should skip onboarding turn the first-run flag off first, and newProcess clears
 * tokenFromEmail before each one.
 */
package ru.evdenix.cashback.bonus.auth

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.evdenix.cashback.bonus.AppTest
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.data.sp.SPDataStore
import ru.evdenix.cashback.bonus.domain.interactors.AuthInteractor
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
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
import ru.evdenix.cashback.bonus.presentation.view.dialogs.BaseDialogFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.MainFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.program.ProgramFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.user.UserFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.PersonalDataFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.onboarding.OnboardingFragment

class AuthTest : AppTest() {

    /** The user of stub-data.json who has a phone and no e-mail. */
    private val PHONE_USER = "79990000002"

    /** Each test is a new process for the app: the link token kept in memory starts empty. */
    @Before
    fun newProcess() {
        MainApp.tokenFromEmail = ""
    }

    /**
     * Looks through the activity's fragments and each one's direct children and returns the last
     * visible instance of cls. Deeper descendants are not searched. A null result means no such
     * fragment is visible yet, which the tests poll for.
     */
    private fun FragmentActivity.fragment(cls: Class<out Fragment>): Fragment? =
        supportFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.lastOrNull { cls.isInstance(it) && it.isVisible }

    /**
     * Shorthands that act on a view of the fragment by id; requireView throws if the fragment has
     * no view.
     */
    private fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    /**
     * Waits for the app's error dialog whose message matches [message], then closes it. Matched by
     * text: a request left over from an earlier test may still end in a dialog of its own.
     */
    private fun dialogShows(message: String) {
        // message is a regular expression that must match the whole text, so callers escape
        // special characters, as in the resend message's \\d+.
        waitUntil {
            ShadowDialog.getShownDialogs().any {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.matches(Regex(message)) == true
            }
        }
        // Every shown dialog is dismissed, not only the matching one, so none stays open for the
        // next step.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
    }

    @Test
    fun onboardingPagesLeadOnToAuth() {
        val activity = launch().get()
        // No first-run flag is set here, and the app opens onboarding.
        waitUntil { activity.topFragment() is OnboardingFragment }
        val onboarding = activity.topFragment()!!
        // Each Next press moves the pager one page, from 0 to 1 and then from 1 to 2; the third
        // press leaves onboarding.
        val pager = onboarding.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpOnBoarding)
        onboarding.click(R.id.btnOnBoardingNext)
        waitUntil { pager.currentItem == 1 }
        onboarding.click(R.id.btnOnBoardingNext)
        waitUntil { pager.currentItem == 2 }
        // Granted before the last press; the refused case is covered by
        // onboardingSkippedOrPermissionRefusedStillEndsOnAuth.
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        onboarding.click(R.id.btnOnBoardingNext)
        waitUntil { activity.topFragment() is RegisterFragment }
        // Finishing onboarding stores the first-run flag as false.
        assertEquals(false, SPDataStore().getAppSettingsIsFirstRun())
    }

    @Test
    fun signInByEmailOpensMainScreen() {
        // With first run off, onboarding is skipped and the e-mail page of sign-in is awaited.
        SPDataStore().setAppSettingsIsFirstRun(false)
        val activity = launch().get()
        waitUntil { activity.fragment(SignInByEmailFragment::class.java) != null }
        val page = activity.fragment(SignInByEmailFragment::class.java)!!
        page.type(R.id.etSignInLogin, DEMO_EMAIL)
        page.type(R.id.etSignInPassword, DEMO_PASSWORD)
        page.click(R.id.btnSignIn)
        waitUntil { activity.fragment(MainFragment::class.java) != null }
        // A non-empty MainApp.token marks a signed-in session; the failure tests check that it
        // stays empty.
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
        dialogShows("Неверный логин или пароль")
        // An empty password gets its own message while the login stays filled in.
        page.type(R.id.etSignInPassword, "")
        page.click(R.id.btnSignIn)
        dialogShows("Не заполнено поле «пароль»")
        // Password recovery for an e-mail the server doesn't know.
        page.click(R.id.tvSignInGoToRemember)
        waitUntil { activity.topFragment() is RememberFragment }
        // An address that has no account; recovery is refused and no token is set.
        activity.topFragment()!!.type(R.id.etRememberLogin, "nobody@mail.example")
        activity.topFragment()!!.click(R.id.btnForgot)
        dialogShows("Пользователь с таким логином не найден")
        assertEquals("", MainApp.token)
    }

    /** Phone tab of the sign-in screen: the number typed through the mask, the SMS code screen opens. */
    private fun requestSmsCode(activity: FragmentActivity): Fragment {
        waitUntil { activity.fragment(SignInFragment::class.java) != null }
        val tabs = activity.findViewById<TabLayout>(R.id.tabsSignIn)
        // Tab 1 is the phone page. Its field applies a mask, so the typed 79990000002 reads back
        // as 7 (999) 000-00-02.
        tabs.getTabAt(1)!!.select()
        waitUntil { activity.fragment(SignInByPhoneFragment::class.java) != null }
        val page = activity.fragment(SignInByPhoneFragment::class.java)!!
        page.type(R.id.etSignInLogin, PHONE_USER)
        assertEquals("7 (999) 000-00-02", page.requireView().findViewById<EditText>(R.id.etSignInLogin).text.toString())
        page.click(R.id.btnSignIn)
        waitUntil { activity.fragment(SmsCodeSignInFragment::class.java) != null }
        return activity.fragment(SmsCodeSignInFragment::class.java)!!
    }

    @Test
    fun signInByPhoneWithSmsCode() {
        SPDataStore().setAppSettingsIsFirstRun(false)
        val activity = launch().get()
        val smsScreen = requestSmsCode(activity)
        // The expected text is built from the same resource the app uses, with the number given a
        // leading +.
        assertEquals(activity.getString(R.string.sending_code_text_info_with_argument, "+$PHONE_USER"),
            smsScreen.requireView().findViewById<TextView>(R.id.tvSmsSendingInfo).text.toString())
        // The resend pause comes from the request token (60 s on the stand-in server).
        assertTrue(smsScreen.requireView().findViewById<TextView>(R.id.tvCountDownTimer).text.matches(Regex("1:00|0:5\\d")))
        // The code last sent to this phone completes sign-in as soon as it is typed.
        smsScreen.type(R.id.etCode, lastCode(PHONE_USER))
        waitUntil { activity.fragment(MainFragment::class.java) != null }
        assertTrue(MainApp.token.isNotEmpty())
    }

    @Test
    fun smsCodeScreenShowsWrongCodeAndResendPause() {
        SPDataStore().setAppSettingsIsFirstRun(false)
        val activity = launch().get()
        val smsScreen = requestSmsCode(activity)
        val code = lastCode(PHONE_USER)
        // Chooses a code sure to differ from the real one: 11111 when the real code is 00000,
        // otherwise 00000.
        smsScreen.type(R.id.etCode, if (code == "00000") "11111" else "00000")
        dialogShows("Неверный код подтверждения")
        // The resend button shows once the pause from the request token has run out.
        val resend = smsScreen.requireView().findViewById<View>(R.id.btnSentSmsCodeAgain)
        assertFalse(resend.isShown)
        // Advances the main looper's clock by 61 s, one second past the 60 s pause, so the
        // countdown ends without real waiting.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61))
        assertTrue(resend.isShown)
        resend.performClick()
        // The server answers this resend with its own wait time; \\d+ accepts any number of
        // seconds.
        dialogShows("Повторная отправка SMS возможна через \\d+ сек.")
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
        // The VK icon opens the WebView on the server's /_stub/social/vk page.
        assertEquals(server.baseUrl() + "/_stub/social/vk", shadowOf(webView).lastLoadedUrl)
        // The social network's form ends at the site's /user/auth_social/ page with the result.
        val uid = System.nanoTime()
        val result = server.baseUrl() + "/user/auth_social/?network=vk&uid=$uid&name=Vk+User&email="
        val client = shadowOf(webView).webViewClient
        // The client is called as a real load would call it: first the page start, then the
        // override check that hands the callback on.
        client.onPageStarted(webView, result, null)
        client.shouldOverrideUrlLoading(webView, result)
        waitUntil { activity.fragment(MainFragment::class.java) != null }
        assertTrue(MainApp.token.isNotEmpty())
    }

    /** The register screen, reached from sign-in, on the tab [tab]. */
    private fun registerScreen(activity: FragmentActivity, tab: Int): Fragment {
        waitUntil { activity.fragment(SignInByEmailFragment::class.java) != null }
        activity.fragment(SignInByEmailFragment::class.java)!!.click(R.id.tvSignInGoToRegister)
        waitUntil { activity.topFragment() is RegisterFragment }
        activity.findViewById<TabLayout>(R.id.tabsRegister).getTabAt(tab)!!.select()
        // Tab 0 is e-mail and any other number is treated as phone; that choice decides which page
        // type is awaited.
        val page = if (tab == 0) RegisterByEmailFragment::class.java else RegisterByPhoneFragment::class.java
        waitUntil { activity.fragment(page) != null }
        return activity.fragment(page)!!
    }

    @Test
    fun registerByEmailAndConfirmItFromTheLetter() {
        SPDataStore().setAppSettingsIsFirstRun(false)
        val controller = launch()
        val activity = controller.get()
        // nanoTime makes the address unique, so each run registers a new account.
        val email = "new${System.nanoTime()}@mail.example"
        val page = registerScreen(activity, 0)
        page.type(R.id.etRegisterLogin, email)
        page.type(R.id.etRegisterPassword, "secret123")
        page.click(R.id.btnRegister)
        waitUntil { activity.fragment(MainFragment::class.java) != null }
        assertTrue(MainApp.token.isNotEmpty())
        // The letter's link opens the running app (singleTask): RootActivity gets it as a new intent.
        val link = lastLink(email)
        // The link must be the registration approval one for this address.
        assertTrue(link.contains("/user/approve/reg/"))
        controller.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link))).resume()
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.email_was_approved_successfully) }
    }

    @Test
    fun registerByPhoneWithSmsCode() {
        SPDataStore().setAppSettingsIsFirstRun(false)
        val activity = launch().get()
        // Builds an 11-digit number from 7999 and the last seven digits of nanoTime, zero-padded.
        // For example, a remainder of 1234 gives 79990001234.
        val phone = "7999" + (System.nanoTime() % 10_000_000).toString().padStart(7, '0')
        val page = registerScreen(activity, 1)
        page.type(R.id.etRegisterLogin, phone)
        // The progress stays up through the existence check and the registration that follows it;
        // background work is slowed down here so that a gap between the two would show.
        RxJavaPlugins.setScheduleHandler { work -> Runnable { if (Looper.myLooper() != Looper.getMainLooper()) Thread.sleep(300); work.run() } }
        try {
            page.click(R.id.btnRegister)
            // Until the SMS screen opens, every poll asserts that the progress bar is shown, so a
            // single poll that sees it hidden between the two requests fails the test.
            waitUntil {
                val smsScreenOpened = activity.fragment(SmsCodeRegisterFragment::class.java) != null
                if (!smsScreenOpened) assertTrue(page.requireView().findViewById<View>(R.id.pbRegister).isShown)
                smsScreenOpened
            }
        } finally {
            // Reset in finally so the delay doesn't reach later steps or tests, even when the
            // assertion fails.
            RxJavaPlugins.setScheduleHandler(null)
        }
        activity.fragment(SmsCodeRegisterFragment::class.java)!!.type(R.id.etCode, lastCode(phone))
        waitUntil { activity.fragment(MainFragment::class.java) != null }
        assertTrue(MainApp.token.isNotEmpty())
    }

    /** A user with an e-mail and a password, made on the server; the app starts signed out. */
    private fun signedOutUser(password: String): String {
        val email = "user${System.nanoTime()}@mail.example"
        // Blocks on the io scheduler until the server has registered the account.
        AuthInteractor().registerByEmail(email, password).subscribeOn(Schedulers.io()).blockingAwait()
        // Clears what the registration stored locally, so the app launched afterwards starts at
        // sign-in.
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
        // The recovery request's success shows only as a toast; the letter's link is read next.
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.instructions_for_password_recovery_were_sent_to_the_mail) }
        val link = lastLink(email)
        assertTrue(link.contains("/user/approve/pwd_recovery/"))
        // The running activity receives the link as a new intent and opens the new-password
        // screen.
        controller.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link))).resume()
        waitUntil { activity.topFragment() is PasswordRecoveryFragment }
        val recovery = activity.topFragment()!!
        recovery.type(R.id.etNewPassword, "newpass2")
        recovery.type(R.id.etNewPasswordAgain, "newpass2")
        recovery.click(R.id.btnSavePassword)
        waitUntil { activity.fragment(MainFragment::class.java) != null }
        // Read once the main screen is up, when the password-change toast is the latest one.
        assertEquals(activity.getString(R.string.password_was_changed_successfully), ShadowToast.getTextOfLatestToast())
        assertTrue(MainApp.token.isNotEmpty())
        // The new password is the one the server now takes.
        assertTrue(AuthInteractor().signInByEmail(email, "newpass2").subscribeOn(Schedulers.io()).blockingGet())
    }

    /** On the profile tab, taps the list entry [name] (scrolling the list to it first). */
    private fun openProfileItem(activity: FragmentActivity, name: String) {
        // The app opens the shops tab first; a tab chosen before that would be replaced by it.
        waitUntil { activity.topFragment() is ProgramFragment }
        activity.findViewById<BottomNavigationView>(R.id.bnvMain).selectedItemId = R.id.itemMenuNAVUser
        waitUntil { activity.fragment(UserFragment::class.java) != null }
        val list = activity.fragment(UserFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.rvPersonalArea)
        // Scrolls to the last entry so rows near the end of the list are laid out before the
        // search.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitUntil { visibleTexts(list).contains(name) }
        // find returns the first TextView whose text equals name, searching depth-first. The
        // upward walk then stops at the first ancestor with a click listener, which is the row the
        // app handles.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == name) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var item = find(list)!!
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
    }

    /** Confirms the app's dialog and follows the app's restart into a new RootActivity. */
    private fun confirmAndRestart(activity: FragmentActivity): FragmentActivity {
        // The confirmation is a BaseDialogFragment; its positive button is pressed through the
        // Dialog it holds.
        waitUntil { activity.supportFragmentManager.fragments.any { it is BaseDialogFragment } }
        val dialog = activity.supportFragmentManager.fragments.first { it is BaseDialogFragment } as BaseDialogFragment
        dialog.dialog!!.findViewById<View>(R.id.btnPositive).performClick()
        waitUntil { activity.isFinishing }
        // The app finishes this activity and starts another. launch runs that next activity from
        // the Intent recorded by the shadow.
        val restarted = launch(shadowOf(activity).nextStartedActivity).get()
        waitUntil { restarted.topFragment() != null }
        return restarted
    }

    @Test
    fun logOutEndsOnSignIn() {
        signInAsDemo()
        val activity = launch().get()
        openProfileItem(activity, "Выйти")
        val restarted = confirmAndRestart(activity)
        // After logout the restarted app opens sign-in with an empty token.
        assertTrue(restarted.topFragment() is SignInFragment)
        assertEquals("", MainApp.token)
    }

    @Test
    fun deleteAccountEndsOnSignIn() {
        val email = signedOutUser("secret123")
        // Signs in through AuthInteractor, so the app launches already signed in as this user.
        AuthInteractor().signInByEmail(email, "secret123").subscribeOn(Schedulers.io()).blockingGet()
        // A new user picks the delivery country first (its own screen), here done through the interactor.
        val users = UserInteractor()
        // getDeliveryCountries yields a pair whose first element is the country list; the first
        // country in it is set for the account.
        users.setDeliveryCountry(users.getDeliveryCountries().subscribeOn(Schedulers.io()).blockingGet().first[0])
            .subscribeOn(Schedulers.io()).blockingGet()
        val activity = launch().get()
        openProfileItem(activity, "Личные данные")
        waitUntil { activity.fragment(PersonalDataFragment::class.java) != null }
        activity.fragment(PersonalDataFragment::class.java)!!.click(R.id.btnDeleteUser)
        val restarted = confirmAndRestart(activity)
        assertTrue(restarted.topFragment() is SignInFragment)
        assertEquals("", MainApp.token)
        // The server no longer knows the account.
        val page = restarted.fragment(SignInByEmailFragment::class.java)!!
        page.type(R.id.etSignInLogin, email)
        page.type(R.id.etSignInPassword, "secret123")
        page.click(R.id.btnSignIn)
        dialogShows("Неверный логин или пароль")
    }

    @Test
    fun onboardingSkippedOrPermissionRefusedStillEndsOnAuth() {
        val skipped = launch().get()
        waitUntil { skipped.topFragment() is OnboardingFragment }
        // The close icon skips the remaining pages and leads straight to registration.
        skipped.topFragment()!!.click(R.id.ivOnBoardingClose)
        waitUntil { skipped.topFragment() is RegisterFragment }

        // Reset to true so the second launch shows onboarding again.
        SPDataStore().setAppSettingsIsFirstRun(true)
        val refused = launch().get()
        waitUntil { refused.topFragment() is OnboardingFragment }
        // Three Next presses: two page turns, then the last press, which asks for notifications.
        repeat(3) { refused.topFragment()!!.click(R.id.btnOnBoardingNext); waitUntil { true } }
        // The system asks for the notification permission; the user refuses it.
        val request = shadowOf(refused).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0])
        // Delivers a refusal for the recorded request code, as the system would after the user
        // declines.
        refused.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitUntil { refused.topFragment() is RegisterFragment }
    }

    @Test
    fun registerWithExistingLoginSignsIn() {
        SPDataStore().setAppSettingsIsFirstRun(false)
        val activity = launch().get()
        val phonePage = registerScreen(activity, 1)
        // A known phone gets the sign-in code, not a registration.
        phonePage.type(R.id.etRegisterLogin, PHONE_USER)
        phonePage.click(R.id.btnRegister)
        waitUntil { activity.fragment(SmsCodeSignInFragment::class.java) != null }
        // A known e-mail is signed in with the password typed.
        val again = launch().get()
        val emailPage = registerScreen(again, 0)
        emailPage.type(R.id.etRegisterLogin, DEMO_EMAIL)
        emailPage.type(R.id.etRegisterPassword, "wrong-password")
        emailPage.click(R.id.btnRegister)
        // A known e-mail with a wrong password gets the sign-in error, so the password is checked
        // rather than a new account being made.
        dialogShows("Неверный логин или пароль")
        emailPage.type(R.id.etRegisterPassword, DEMO_PASSWORD)
        emailPage.click(R.id.btnRegister)
        waitUntil { again.fragment(MainFragment::class.java) != null }
        assertTrue(MainApp.token.isNotEmpty())
    }

    @Test
    fun registrationLinkOnColdStart() {
        SPDataStore().setAppSettingsIsFirstRun(false)
        val email = "cold${System.nanoTime()}@mail.example"
        // The account is registered through the interactor only, so the confirmation link is the
        // first thing the app receives.
        AuthInteractor().registerByEmail(email, "secret123").subscribeOn(Schedulers.io()).blockingAwait()
        val link = Uri.parse(lastLink(email))
        // Passing the link as the starting Intent covers a cold start, unlike the newIntent path
        // in registerByEmailAndConfirmItFromTheLetter.
        val confirmed = launch(Intent(Intent.ACTION_VIEW, link)).get()
        waitUntil { ShadowToast.getTextOfLatestToast() == confirmed.getString(R.string.email_was_approved_successfully) }
        waitUntil { confirmed.fragment(MainFragment::class.java) != null }
        // A link whose token the server doesn't know shows the server's message.
        launch(Intent(Intent.ACTION_VIEW, link.buildUpon().clearQuery().appendQueryParameter("token", "bad").build()))
        dialogShows("Ссылка или код устарели. Запросите новый")
    }

    @Test
    fun passwordRecoveryLinkOpensTheClosedAppAndChecksPasswords() {
        val email = signedOutUser("oldpass1")
        // Requests the recovery letter through the interactor; the app receives only its link.
        AuthInteractor().subscribeOnRememberPasswordByEmail(email).subscribeOn(Schedulers.io()).blockingGet()
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse(lastLink(email)))).get()
        waitUntil { activity.fragment(SignInByEmailFragment::class.java) != null }
        activity.fragment(SignInByEmailFragment::class.java)!!.click(R.id.tvSignInGoToRemember)
        // Even after a cold launch with the link, sign-in shows first. Its remember entry then
        // opens the new-password screen rather than RememberFragment.
        waitUntil { activity.topFragment() is PasswordRecoveryFragment }
        val recovery = activity.topFragment()!!
        // An empty form and then a mismatched pair each get the app's message before the matching
        // pair is saved.
        recovery.click(R.id.btnSavePassword)
        dialogShows("Не заполнены поля")
        recovery.type(R.id.etNewPassword, "newpass2")
        recovery.type(R.id.etNewPasswordAgain, "newpass3")
        recovery.click(R.id.btnSavePassword)
        dialogShows("Пароли должны совпадать")
        recovery.type(R.id.etNewPasswordAgain, "newpass2")
        recovery.click(R.id.btnSavePassword)
        waitUntil { activity.fragment(MainFragment::class.java) != null }
    }

    @Test
    fun socialCallbackWithoutResultShowsMessage() {
        SPDataStore().setAppSettingsIsFirstRun(false)
        val activity = launch().get()
        waitUntil { activity.fragment(SignInByEmailFragment::class.java) != null }
        activity.fragment(SignInByEmailFragment::class.java)!!.click(R.id.ivSignInYandex)
        waitUntil { activity.fragment(WebViewAuthorizationFragment::class.java) != null }
        val webView = activity.fragment(WebViewAuthorizationFragment::class.java)!!.requireView().findViewById<WebView>(R.id.webView)
        val client = shadowOf(webView).webViewClient
        // Pages of the social network itself load in the WebView; only the callback is handed on.
        client.shouldOverrideUrlLoading(webView, server.baseUrl() + "/_stub/social/ya?step=2")
        // A page of the social flow itself stays in the WebView, which is still shown afterwards.
        assertTrue(webView.isShown)
        // A callback without a uid ends in the failure message, and no token is set.
        client.shouldOverrideUrlLoading(webView, server.baseUrl() + "/user/auth_social/?network=ya&name=X")
        dialogShows("Не удалось выполнить вход через соцсеть")
        assertEquals("", MainApp.token)
    }
}
