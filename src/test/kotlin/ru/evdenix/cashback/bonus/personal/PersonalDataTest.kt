/*
 * Drives the personal-data, delivery-country and e-mail subscription screens of RootActivity end
 * to end under Robolectric. Users are made beforehand through AuthInteractor and UserInteractor
 * calls that block on the io scheduler. PersonalTest supplies the shared steps: make a user,
 * launch, reach the profile tab and one of its rows, then read, type into and click views of the
 * top fragment by id. Each test checks both what the screen shows and what UserInteractor or
 * SubscriptionsInteractor reports back. controller is lateinit and is set only by openProfileItem,
 * so activity, top and every view helper must come after it, while the user helpers come before
 * the launch.
 */
package ru.evdenix.cashback.bonus.personal

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.evdenix.cashback.bonus.AppTest
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.data.sp.SPDataStore
import ru.evdenix.cashback.bonus.domain.interactors.AuthInteractor
import ru.evdenix.cashback.bonus.domain.interactors.SubscriptionsInteractor
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.presentation.view.activities.root.RootActivity
import ru.evdenix.cashback.bonus.presentation.view.fragments.country.DeliveryCountryFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.program.ProgramFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.user.UserFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.user.confirmmail.ConfirmMailFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.PersonalDataFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.name.NameFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.password.changepassword.PasswordFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.password.createpassword.CreatePasswordFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.subscriptions.SubscriptionsFragment

/**
 * Shared steps of the personal-data tests: fresh users made through the app's own interactors, the
 * way from the app's start to the personal-data screen, and reading what the screens and the
 * stand-in server's outbox show.
 */
abstract class PersonalTest : AppTest() {

    /**
     * Set only by openProfileItem; reading activity or any view helper before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controller: ActivityController<RootActivity>
    val activity: RootActivity get() = controller.get()

    /**
     * Keeps the last eight decimal digits of System.nanoTime, zero-padded: a nanoTime of
     * 12_345_678_901 gives 45678901, and 1_234_567 gives 01234567.
     */
    fun uid() = (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
    /**
     * Eleven digits, "795" plus the eight of uid, for example 79545678901; phoneUser adds the "+"
     * only when registering.
     */
    fun newPhone() = "795" + uid()
    fun newEmail() = "p${uid()}@example.com"

    /**
     * Subscribes on the io scheduler and blocks the test thread until the Single emits; an error
     * from the Single is rethrown by blockingGet and fails the test.
     */
    fun <T : Any> io(single: Single<T>): T = single.subscribeOn(Schedulers.io()).blockingGet()

    /** A user registered by phone (no e-mail, no password), signed in. */
    fun phoneUser(phone: String = newPhone()): String {
        // Stored before the app is launched, so that launch sees first run as over.
        SPDataStore().setAppSettingsIsFirstRun(false)
        // Registration returns the token that the phone confirmation needs; each !! fails the test
        // if the response lacks data, attributes or token.
        val token = io(AuthInteractor().registerByPhone("+$phone")).data!!.attributes!!.token!!
        // The code is looked up by the number without the "+". The Completable is awaited, so
        // confirmation has finished before the number is returned.
        AuthInteractor().subscribeOnApprovePhone(lastCode(phone), token).subscribeOn(Schedulers.io()).blockingAwait()
        return phone
    }

    /** A user registered by e-mail with [PASSWORD], signed in; [confirmed]: the letter's link was opened. */
    fun emailUser(email: String = newEmail(), confirmed: Boolean = true): String {
        SPDataStore().setAppSettingsIsFirstRun(false)
        // Blocks until registration completes; the password is PASSWORD, which changesPassword
        // later types as the current one.
        AuthInteractor().registerByEmail(email, PASSWORD).subscribeOn(Schedulers.io()).blockingAwait()
        // Passes on the token query parameter of the latest link sent to this address, as opening
        // the letter would. It is skipped when confirmed is false, so the address stays
        // unconfirmed.
        if (confirmed) io(UserInteractor().confirmEmail(Uri.parse(lastLink(email)).getQueryParameter("token")))
        return email
    }

    /** Binds [email] to the signed-in user as the e-mail binding job does, through the app's interactor. */
    fun bindEmail(email: String) {
        // Requests the binding; the link of the letter this produces for the new address is read
        // next.
        io(UserInteractor().bindEmail(email, "4", "attach_email"))
        val link = Uri.parse(lastLink(email))
        // Both query parameters are required; a link missing either fails at !! with a
        // NullPointerException.
        io(UserInteractor().confirmNewEmail(link.getQueryParameter("token")!!, link.getQueryParameter("code")!!))
    }

    /**
     * Nullable, so view() asserts with !! that some fragment is on top.
     */
    fun top(): Fragment? = activity.topFragment()
    /**
     * Reified so the is-check can name the fragment class; reified type parameters require inline.
     */
    inline fun <reified T : Fragment> waitFor() = waitUntil { top() is T }

    /**
     * Every lookup goes through the current top fragment's view, so after a navigation the same
     * helper reads the new screen.
     */
    fun view(id: Int): View = top()!!.requireView().findViewById(id)
    /**
     * The cast means the id must name a TextView or a subclass such as EditText; any other view
     * throws ClassCastException.
     */
    fun text(id: Int): String = (view(id) as TextView).text.toString()
    /**
     * Replaces the whole content at once rather than appending, so typing twice into a field
     * leaves only the second text.
     */
    fun type(id: Int, text: String) = (view(id) as EditText).setText(text)
    fun click(id: Int) = view(id).performClick()

    /** Taps the row that shows [label] (e.g. an item of a list). */
    fun clickText(label: String) {
        // Depth-first search in child order. The first shown TextView whose whole text equals
        // label wins, so when a label appears twice the earlier one in the tree is used.
        fun find(v: View): View? = when {
            v is TextView && v.isShown && v.text.toString() == label -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Searches only the activity window's decor view, so texts inside dialogs, which have
        // their own windows, are not found.
        var v: View = find(activity.window.decorView) ?: throw AssertionError("no \"$label\" on screen")
        // Climbs from the matched text to the nearest ancestor that is clickable or has listeners,
        // such as a list row around a plain TextView. If none is found, casting the decor view's
        // non-View parent throws.
        while (!v.hasOnClickListeners() && !v.isClickable) v = v.parent as View
        v.performClick()
    }

    /**
     * The latest toast of the whole test, not only of the last action.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
    /**
     * Reads only the most recent dialog, and only while it is showing; a dismissed or absent
     * dialog gives an empty list.
     */
    fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { visibleTexts(it.window!!.decorView) } ?: emptyList()

    /**
     * Does nothing when no dialog has been shown.
     */
    fun dismissDialog() = ShadowDialog.getLatestDialog()?.dismiss()

    /**
     * Substring match, so a dialog whose text contains the message passes.
     */
    fun waitForDialog(text: String) = waitUntil { dialogTexts().any { it.contains(text) } }

    /** Lets [seconds] pass on the main looper (the SMS screens' resend countdown). */
    fun passSeconds(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The app's start, then the profile tab, then its item [label]. */
    fun openProfileItem(label: String) {
        // Stores the new controller that every later helper reads.
        controller = launch()
        // Selects the profile tab only after the start screen is up, so the start screen does not
        // replace the chosen tab.
        waitFor<ProgramFragment>()
        // Setting selectedItemId runs the bottom navigation's selection as a tap on the item
        // would.
        activity.findViewById<BottomNavigationView>(R.id.bnvMain).selectedItemId = R.id.itemMenuNAVUser
        waitFor<UserFragment>()
        // clickText only sees rows the profile list has laid out, so the label must be among them.
        clickText(label)
    }

    fun openPersonalData() {
        // The row label is the on-screen Russian text, matched exactly.
        openProfileItem("Личные данные")
        waitFor<PersonalDataFragment>()
    }

    /** The user leaves for the mail app and opens the letter's link, which comes back to the running RootActivity. */
    fun openLinkInRunningApp(link: String) {
        // Pausing and stopping plays leaving the app. newIntent hands the link to the same
        // activity instance, then restart and resume bring it to the front.
        controller.pause().stop()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        controller.restart().resume()
    }

    /**
     * Fetched afresh through UserInteractor on each call, to check that a screen's change was
     * stored.
     */
    fun profile() = io(UserInteractor().getUserInfo())

    fun assertShows(id: Int, expected: String) {
        waitUntil { text(id) == expected }
    }

    fun assertToast(expected: String) {
        // Waits for the toast first, then asserts, so a mismatch reports both texts.
        waitUntil { toast() == expected }
        assertEquals(expected, toast())
    }

    companion object {
        /**
         * Password of every emailUser; changesPassword types it as the current password.
         */
        const val PASSWORD = "secret123"
    }
}

/**
 * Each test starts from a new user made with phoneUser or emailUser, walks the screens, then
 * checks the stored profile or the dialog shown.
 */
class PersonalDataTest : PersonalTest() {

    @Test
    fun changesName() {
        emailUser()
        openPersonalData()
        // The nickname arrives after the screen opens, so the test waits for it before reading it.
        waitUntil { text(R.id.tvNickname).isNotEmpty() }
        val shown = text(R.id.tvNickname)
        click(R.id.itemName)
        waitFor<NameFragment>()
        // The edit form is prefilled with the nickname the list showed.
        assertEquals(shown, text(R.id.etNickname))
        type(R.id.etNickname, "Новое Имя")
        click(R.id.btnChangeName)
        waitFor<PersonalDataFragment>()
        // The toast is checked after returning to the personal-data screen.
        assertToast("Имя изменено")
        assertShows(R.id.tvNickname, "Новое Имя")
        // Confirms the server stored the name, not only the screen.
        assertEquals("Новое Имя", profile().nickName)
    }

    @Test
    fun nameErrorsKeepTheName() {
        emailUser()
        openPersonalData()
        click(R.id.itemName)
        waitFor<NameFragment>()
        // A field of only spaces counts as not filled.
        type(R.id.etNickname, "   ")
        click(R.id.btnChangeName)
        waitForDialog("Поле не заполнено")
        // Fifty-one characters, one over the limit the dialog names.
        type(R.id.etNickname, "x".repeat(51))
        click(R.id.btnChangeName)
        waitForDialog("Имя не длиннее 50 символов")
        // Neither error leaves the form.
        assertTrue(top() is NameFragment)
        // A new e-mail user has an empty nickname, and it stays empty after both errors.
        assertEquals("", profile().nickName)
    }

    @Test
    fun createsPasswordForUserRegisteredByPhone() {
        phoneUser()
        openPersonalData()
        // Without an e-mail there is no password row.
        assertFalse(view(R.id.itemPassword).isShown)
        val email = newEmail()
        // The binding happens outside the UI, so the open screen does not yet know of the e-mail.
        bindEmail(email)
        // Destroys the activity, so the next openPersonalData launches anew and reads a profile
        // that has the e-mail.
        controller.pause().stop().destroy()
        openPersonalData()
        // With an e-mail but no password, the row offers to create one.
        assertShows(R.id.tvPassword, "Создать пароль")
        click(R.id.itemPassword)
        waitFor<CreatePasswordFragment>()
        type(R.id.etNewPassword, "first123")
        type(R.id.etNewPasswordAgain, "other123")
        click(R.id.btnSavePassword)
        // Repeated passwords that differ give a dialog, and the form stays open for the corrected
        // repeat.
        waitForDialog("Пароли должны совпадать")
        type(R.id.etNewPasswordAgain, "first123")
        click(R.id.btnSavePassword)
        waitFor<PersonalDataFragment>()
        assertToast("Пароль успешно изменён")
        assertShows(R.id.tvPassword, "Изменить пароль")
        // Signing in with the new password proves it was stored; blockingGet throws if sign-in
        // fails.
        AuthInteractor().signInByEmail(email, "first123").subscribeOn(Schedulers.io()).blockingGet()
    }

    @Test
    fun changesPassword() {
        val email = emailUser()
        openPersonalData()
        // An e-mail user already has a password, so the row offers to change it.
        assertShows(R.id.tvPassword, "Изменить пароль")
        click(R.id.itemPassword)
        waitFor<PasswordFragment>()
        // The current password is the one emailUser registered with.
        type(R.id.etOldPassword, PASSWORD)
        type(R.id.etNewPassword, "changed123")
        click(R.id.btnSavePassword)
        waitFor<PersonalDataFragment>()
        assertToast("Пароль успешно изменён")
        AuthInteractor().signInByEmail(email, "changed123").subscribeOn(Schedulers.io()).blockingGet()
    }

    @Test
    fun passwordErrors() {
        emailUser()
        openPersonalData()
        click(R.id.itemPassword)
        waitFor<PasswordFragment>()
        // The current-password field is left empty first.
        type(R.id.etNewPassword, "changed123")
        click(R.id.btnSavePassword)
        waitForDialog("Не заполнены поля")
        type(R.id.etOldPassword, "wrong-one")
        click(R.id.btnSavePassword)
        // A filled but wrong current password gives its own dialog, and the form stays on top.
        waitForDialog("Неверный текущий пароль")
        assertTrue(top() is PasswordFragment)
    }

    @Test
    fun choosesDeliveryCountry() {
        emailUser()
        openProfileItem("Страна доставки")
        waitFor<DeliveryCountryFragment>()
        // The country list loads after the screen opens, so the test waits until the radio group
        // shows the wanted country.
        waitUntil { visibleTexts(view(R.id.rgDeliveryCountry)).contains("Казахстан") }
        clickText("Казахстан")
        click(R.id.btnDeliveryCountry)
        waitFor<UserFragment>()
        // The choice is checked through UserInteractor, not the screen.
        assertEquals("3", io(UserInteractor().getUserDeliveryCountries()).id)
        clickText("Страна доставки")
        waitFor<DeliveryCountryFragment>()
        waitUntil { visibleTexts(view(R.id.rgDeliveryCountry)).isNotEmpty() }
        // After reopening, the radio group's checked button must be the stored choice.
        val checked = view(R.id.rgDeliveryCountry).findViewById<RadioButton>((view(R.id.rgDeliveryCountry) as RadioGroup).checkedRadioButtonId)
        assertEquals("Казахстан", checked.text.toString())
    }

    @Test
    fun subscribesAndUnsubscribes() {
        emailUser()
        openProfileItem("Email информирование")
        waitFor<SubscriptionsFragment>()
        waitUntil { visibleTexts(view(R.id.rvSubscriptions)).isNotEmpty() }
        val rows = view(R.id.rvSubscriptions) as RecyclerView
        // Takes the switch of the first laid-out row; stored() reads subscription "1", so that row
        // is expected to be it.
        val first = rows.getChildAt(0).findViewById<CompoundButton>(R.id.vSwitch)
        fun stored() = io(SubscriptionsInteractor().getSubscriptions()).first { it.id == "1" }.isSelected
        // A new user starts unsubscribed.
        assertFalse(first.isChecked)
        first.performClick()
        // Each toggle shows its own toast, and the stored flag is read only after the toast has
        // appeared.
        assertToast("Вы получите письмо, если кэшбэк будет отклонён магазином")
        assertTrue(stored())
        first.performClick()
        assertToast("Вам не будут приходить письма, если кэшбэк будет отклонён магазином")
        assertFalse(stored())
    }

    @Test
    fun unconfirmedEmailAsksToConfirmIt() {
        val email = emailUser(confirmed = false)
        openPersonalData()
        // Letters are counted before the tap, so the checks hold whatever registration already
        // sent.
        val letters = messages(email).size
        click(R.id.cvNotificationInfo)
        waitFor<ConfirmMailFragment>()
        assertEquals(letters + 1, messages(email).size)
        // The new letter carries a registration confirmation link.
        assertTrue(lastLink(email).contains("/user/approve/reg/"))
        activity.onBackPressed()
        waitFor<PersonalDataFragment>()
        // Without a phone, the e-mail row asks for the confirmation too.
        click(R.id.itemMail)
        waitFor<ConfirmMailFragment>()
        // The second way in sends one more letter.
        assertEquals(letters + 2, messages(email).size)
    }
}
