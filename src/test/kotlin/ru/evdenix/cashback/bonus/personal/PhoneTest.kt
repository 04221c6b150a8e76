/*
 * Drives the phone screens: binding a first phone by SMS code, binding after the e-mail letter's
 * link, changing a bound phone, the resend countdown, the limit on wrong codes and the number
 * checks. Each test makes a user with the PersonalTest helpers, opens personal data and follows
 * the screens the phone row leads to. Which screen that row opens depends on the user: an
 * unconfirmed e-mail user gets the number form, a confirmed e-mail user the letter screen, and a
 * phone user the change screen. Codes come from lastCode for the number, and the tests end on the
 * stored profile.phone, a dialog or the screen left on top.
 */
package ru.evdenix.cashback.bonus.personal

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.presentation.view.dialogs.ExceedingAttemptsInfoDialog
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.MainFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.PhoneChangingFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindingphone.BindingPhoneNotViaEmailFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail.BindingPhoneViaEmailConfirmationFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail.lettersendinginfo.LetterSendingInfoFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail.sentlettertoemail.SentLetterToEmailFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.sms.SmsCodeBindingPhoneFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.changephone.ChangePhoneFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.changephone.sendingcode.SmsCodeChangingPhoneFragment

class PhoneTest : PersonalTest() {

    /**
     * Any five-digit code other than the real one: 11111 when the real code is 00000, otherwise
     * 00000.
     */
    private fun wrong(code: String) = if (code == "00000") "11111" else "00000"

    /** A user with an unconfirmed e-mail only: the phone is bound without the letter. */
    private fun askForCodeNotViaEmail(phone: String) {
        emailUser(confirmed = false)
        openPersonalData()
        assertShows(R.id.tvPhoneSection, "Привязать телефон")
        click(R.id.itemPhone)
        waitFor<BindingPhoneNotViaEmailFragment>()
        // The number field starts with "7", and type replaces it with the whole number.
        assertEquals("7", text(R.id.etPhone))
        type(R.id.etPhone, phone)
        click(R.id.btnBindPhone)
        waitFor<SmsCodeBindingPhoneFragment>()
    }

    private fun assertBound(phone: String) {
        assertToast("Телефон успешно привязан")
        // After binding, the app returns to a MainFragment somewhere among the activity's
        // fragments, not necessarily on top.
        waitUntil { activity.supportFragmentManager.fragments.any { it is MainFragment } }
        // The stored phone has the same digits as typed, with no "+".
        assertEquals(phone, profile().phone)
    }

    /** On the phone form: a new number, then the code from its SMS binds it. */
    private fun bindNewPhone() {
        val phone = newPhone()
        type(R.id.etPhone, phone)
        click(R.id.btnBindPhone)
        waitFor<SmsCodeBindingPhoneFragment>()
        // No button is pressed: entering the code alone must lead to the binding.
        type(R.id.etCode, lastCode(phone))
        assertBound(phone)
    }

    @Test
    fun bindsPhoneNotViaEmail() {
        val phone = newPhone()
        askForCodeNotViaEmail(phone)
        // Keeps only the digits of the info text and requires them to end with the number,
        // whatever formatting the text uses.
        assertTrue(text(R.id.tvSmsSendingInfo).filter { it.isDigit() }.endsWith(phone))
        type(R.id.etCode, lastCode(phone))
        assertBound(phone)
    }

    @Test
    fun bindsPhoneAfterTheLetterToTheEmail() {
        val email = emailUser()
        openPersonalData()
        click(R.id.itemPhone)
        // A confirmed e-mail user gets the letter screen instead of the number form.
        waitFor<SentLetterToEmailFragment>()
        waitUntil { text(R.id.tvLetterSendingInfo).contains("привязать новый телефон") }
        click(R.id.btnSentLetterToEmail)
        waitFor<LetterSendingInfoFragment>()
        openLinkInRunningApp(lastLink(email))
        // The link, reopened in the running app, leads to the confirmation screen that holds the
        // number form.
        waitFor<BindingPhoneViaEmailConfirmationFragment>()
        bindNewPhone()
    }

    @Test
    fun changesPhone() {
        val old = phoneUser()
        openPersonalData()
        // For a phone user the row shows the number without "+", while the change screen shows it
        // with "+".
        assertShows(R.id.tvPhoneSection, old)
        click(R.id.itemPhone)
        waitFor<ChangePhoneFragment>()
        assertShows(R.id.tvPhone, "+$old")
        click(R.id.btnChangePhone)
        waitFor<SmsCodeChangingPhoneFragment>()
        // The code goes to the old number first; only then does the form for the new number open.
        type(R.id.etCode, lastCode(old))
        waitFor<PhoneChangingFragment>()
        bindNewPhone()
    }

    @Test
    fun resendsTheCodeAfterTheCountdown() {
        val phone = newPhone()
        askForCodeNotViaEmail(phone)
        // SMS count before the resend.
        val first = messages(phone).size
        // Right after the first send the countdown shows, and the resend button waits for it.
        waitUntil { view(R.id.llCountDownTimer).isShown && text(R.id.tvCountDownTimer).matches(Regex("0:[0-5]\\d")) }
        assertTrue(!view(R.id.btnSentSmsCodeAgain).isShown)
        // Sixty-one seconds of main-looper time is past any 0:ss value the timer can have shown.
        passSeconds(61)
        assertTrue(view(R.id.btnSentSmsCodeAgain).isShown)
        click(R.id.btnSentSmsCodeAgain)
        // The resend sends exactly one more SMS.
        waitUntil { messages(phone).size == first + 1 }
        // The button hides again after the resend.
        waitUntil { !view(R.id.btnSentSmsCodeAgain).isShown }
        type(R.id.etCode, lastCode(phone))
        assertBound(phone)
    }

    @Test
    fun wrongCodesThenTooManyTries() {
        val phone = newPhone()
        askForCodeNotViaEmail(phone)
        val code = lastCode(phone)
        // Five wrong codes, each giving its own dialog; dismissing it lets the next waitForDialog
        // see a newly shown one.
        repeat(5) {
            // The field is emptied before each code, so every code is entered into an empty field.
            type(R.id.etCode, "")
            type(R.id.etCode, wrong(code))
            waitForDialog("Неверный код подтверждения")
            dismissDialog()
        }
        type(R.id.etCode, "")
        // Even the real code, on the sixth try, is refused.
        type(R.id.etCode, code)
        // The limit dialog is found by its tag in the top fragment's child fragment manager, then
        // its text is checked.
        waitUntil { top()!!.childFragmentManager.findFragmentByTag(ExceedingAttemptsInfoDialog.TAG_FRAGMENT) != null }
        waitForDialog("Вы исчерпали количество попыток")
        // No phone was stored.
        assertEquals("", profile().phone)
    }

    @Test
    fun phoneErrors() {
        emailUser(confirmed = false)
        openPersonalData()
        click(R.id.itemPhone)
        waitFor<BindingPhoneNotViaEmailFragment>()
        // Four digits: rejected as a badly formatted number.
        type(R.id.etPhone, "7123")
        click(R.id.btnBindPhone)
        waitForDialog("Неверный формат номера телефона")
        // This number is expected to be bound to another account already.
        type(R.id.etPhone, "79990000001")
        click(R.id.btnBindPhone)
        waitForDialog("Этот номер уже привязан к другому аккаунту")
        assertTrue(top() is BindingPhoneNotViaEmailFragment)
    }
}
