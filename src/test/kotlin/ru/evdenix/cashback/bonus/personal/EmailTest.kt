/*
 * Drives the personal-data screens through the e-mail flows, using PersonalTest helpers to create
 * users, type into fields, wait for fragments and read the last letter link or SMS code sent. A
 * phone-only user binds an address by a letter link. A user who already has an address changes it
 * either after an SMS code sent to the phone or after a letter sent to the current address. Each
 * link is opened either in the running activity or by destroying it and launching a new one with
 * an ACTION_VIEW intent. Results are checked by toast, by the fragment on top and by the stored
 * profile's e-mail.
 */
package ru.evdenix.cashback.bonus.personal

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.MainFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.PersonalDataFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.email.bindemail.BindEmailFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.email.changeemail.ChangeEmailFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.email.getsmscode.GetSmsCodeFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.email.sms.SmsCodeBindingEmailFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail.lettersendinginfo.LetterSendingInfoFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail.sentlettertoemail.SentLetterToEmailFragment

class EmailTest : PersonalTest() {

    /** A user without an e-mail asks for the letter to [email]; the letter's link is returned. */
    private fun askForBindingLetter(email: String): String {
        openPersonalData()
        assertShows(R.id.tvMailSection, "Добавить email")
        click(R.id.itemMail)
        waitFor<BindEmailFragment>()
        type(R.id.etEmail, email)
        click(R.id.btnChangeEmail)
        waitFor<LetterSendingInfoFragment>()
        // The screen fills in the address asynchronously. Waiting for it ensures the request was
        // sent before the letter is read.
        waitUntil { text(R.id.tvMail).contains(email) }
        return lastLink(email)
    }

    /**
     * Requires the change screen to be reached first, and fills both fields with the same address.
     */
    private fun changeTo(email: String) {
        waitFor<ChangeEmailFragment>()
        type(R.id.etEmail, email)
        type(R.id.etRepeatEmail, email)
        click(R.id.btnChangeEmail)
    }

    @Test
    fun bindsEmailByTheLetterLink() {
        phoneUser()
        val email = newEmail()
        val link = askForBindingLetter(email)
        // This path marks a link for approving a new address.
        assertTrue(link.contains("/user/approve/new_email/"))
        openLinkInRunningApp(link)
        assertToast("Ваш email добавлен")
        waitUntil { activity.supportFragmentManager.fragments.any { it is MainFragment } }
        assertEquals(email, profile().email)
    }

    @Test
    fun letterLinkStartsTheClosedApp() {
        phoneUser()
        val email = newEmail()
        val link = askForBindingLetter(email)
        // The activity is taken through to destroyed, so the link has to start the app from
        // scratch.
        controller.pause().stop().destroy()
        controller = launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        assertToast("Ваш email добавлен")
        waitUntil { activity.supportFragmentManager.fragments.any { it is MainFragment } }
        assertEquals(email, profile().email)
    }

    @Test
    fun changesEmailAfterSmsCodeToThePhone() {
        val phone = phoneUser()
        bindEmail(newEmail())
        openPersonalData()
        click(R.id.itemMail)
        // With an address already bound, tapping the item leads to the SMS step instead of
        // BindEmailFragment.
        waitFor<GetSmsCodeFragment>()
        click(R.id.btnGetSmsCode)
        waitFor<SmsCodeBindingEmailFragment>()
        // No button is clicked after typing; changeTo waits for the change screen to appear.
        type(R.id.etCode, lastCode(phone))
        val email = newEmail()
        changeTo(email)
        assertToast("Ваш e-mail изменён")
        waitFor<PersonalDataFragment>()
        assertShows(R.id.tvMailSection, email)
    }

    /** A user with a confirmed e-mail asks for the letter that allows changing it; the letter's link is returned. */
    private fun askForChangingLetter(): String {
        val current = emailUser()
        openPersonalData()
        click(R.id.itemMail)
        waitFor<SentLetterToEmailFragment>()
        // Waits until the text names both the action and the current address.
        waitUntil { text(R.id.tvLetterSendingInfo).contains("сменить e-mail") && text(R.id.tvLetterSendingInfo).contains(current) }
        click(R.id.btnSentLetterToEmail)
        waitFor<LetterSendingInfoFragment>()
        return lastLink(current).also { assertTrue(it.contains("/user/approve/current_email/")) }
    }

    @Test
    fun changesEmailByTheLetterToTheCurrentOne() {
        // Opening the link leads to the change screen, which changeTo waits for.
        openLinkInRunningApp(askForChangingLetter())
        val email = newEmail()
        changeTo(email)
        assertToast("Ваш e-mail изменён")
        waitFor<PersonalDataFragment>()
        assertEquals(email, profile().email)
    }

    @Test
    fun changingLetterLinkStartsTheClosedApp() {
        val link = askForChangingLetter()
        controller.pause().stop().destroy()
        controller = launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        val email = newEmail()
        changeTo(email)
        assertToast("Ваш e-mail изменён")
        waitUntil { activity.supportFragmentManager.fragments.any { it is MainFragment } }
        assertEquals(email, profile().email)
    }

    @Test
    fun bindingErrors() {
        phoneUser()
        openPersonalData()
        click(R.id.itemMail)
        waitFor<BindEmailFragment>()
        // Clicking with the field empty gives the "field not filled" dialog.
        click(R.id.btnChangeEmail)
        waitForDialog("Поле не заполнено")
        // DEMO_EMAIL belongs to the demo account, so the server rejects it as already taken.
        type(R.id.etEmail, DEMO_EMAIL)
        click(R.id.btnChangeEmail)
        waitForDialog("Этот адрес уже используется другим аккаунтом")
        assertTrue(top() is BindEmailFragment)
    }

    @Test
    fun changingErrors() {
        val phone = phoneUser()
        val email = newEmail()
        bindEmail(email)
        openPersonalData()
        click(R.id.itemMail)
        waitFor<GetSmsCodeFragment>()
        click(R.id.btnGetSmsCode)
        waitFor<SmsCodeBindingEmailFragment>()
        // Picks a code that cannot match the real one: "11111" if the real code is "00000",
        // otherwise "00000".
        type(R.id.etCode, if (lastCode(phone) == "00000") "11111" else "00000")
        waitForDialog("Неверный код подтверждения")
        type(R.id.etCode, lastCode(phone))
        waitFor<ChangeEmailFragment>()
        // Only the first field is filled, so the empty-fields dialog comes first.
        type(R.id.etEmail, "a@example.com")
        click(R.id.btnChangeEmail)
        waitForDialog("Не заполнены поля")
        // Both fields are filled but differ, which gives the mismatch dialog.
        type(R.id.etRepeatEmail, "b@example.com")
        click(R.id.btnChangeEmail)
        waitForDialog("Поля email должны совпадать")
        // The fields match, but the address is taken, so the server's error is shown.
        type(R.id.etEmail, DEMO_EMAIL)
        type(R.id.etRepeatEmail, DEMO_EMAIL)
        click(R.id.btnChangeEmail)
        waitForDialog("Этот адрес уже используется другим аккаунтом")
        // After all the failures, the stored address is still the one bound earlier.
        assertEquals(email, profile().email)
    }
}
