/*
 * Drives the payout flow end to end under Robolectric, checking its results both on screen and on
 * the server. Each test signs in, opens the profile and uses openTarget to walk from the profile's
 * payout button down through one or more node lists to a target form. fill then types values into
 * that form's dynamic fields in their on-screen order. From there the tests either follow the
 * checking screen, the SMS confirmation and the success screen, or stop at the error dialogs
 * raised by the server and by the app. available reads the balance before and after a payout so
 * the two can be compared.
 */
package ru.evdenix.cashback.bonus.account

import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.util.Locale
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.presentation.view.activities.root.RootActivity
import ru.evdenix.cashback.bonus.presentation.view.fragments.history.payouts.PayoutsFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.user.UserFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.payout.checking.CheckingFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.payout.payoutnodesselection.PayoutNodesSelectionFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.payout.payouttarget.PayoutTargetFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.payout.smscode.SmsCodePayoutFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.payout.successpayout.FeedbackBottomSheet
import ru.evdenix.cashback.bonus.presentation.view.fragments.payout.successpayout.SuccessPayoutFragment

class PayoutTest : AccountScreens() {

    /**
     * Reads the available ruble balance from the profile. It waits until the view has text, then
     * parses what comes before its first space, so "512.40 ₽" yields 512.4.
     */
    private fun available(activity: RootActivity): Double {
        val text = activity.findViewById<TextView>(R.id.textRubAvailable)
        waitUntil { text.text.isNotEmpty() }
        return text.text.toString().substringBefore(" ").toDouble()
    }

    /** From the profile's "Вывести деньги" down the pay nodes named in [path] to the target's fields. */
    private fun openTarget(activity: RootActivity, vararg path: String): View {
        activity.findViewById<View>(R.id.btnGetMoney).performClick()
        for (node in path) {
            waitUntil { activity.topFragment() is PayoutNodesSelectionFragment }
            val level = activity.topFragment()
            clickRow(level!!.requireView().findViewById(R.id.rvPayNodes), node)
            // Comparing by identity with the level just clicked keeps the next pass from matching
            // the same node list again before the next level replaces it.
            waitUntil { activity.topFragment() != level }
        }
        waitUntil { activity.topFragment() is PayoutTargetFragment }
        val screen = activity.topFragment()!!.requireView()
        // The target's input fields are added into llDynamicFields after the screen appears, so
        // the method returns only once at least one EditText is there.
        waitUntil { editTexts(screen.findViewById(R.id.llDynamicFields)).isNotEmpty() }
        return screen
    }

    /**
     * Pairs the dynamic fields with values in screen order. zip stops at the shorter side, so
     * extra values are dropped and any fields beyond them keep their current text.
     */
    private fun fill(screen: View, vararg values: String) {
        editTexts(screen.findViewById(R.id.llDynamicFields)).zip(values).forEach { (field, value) -> field.setText(value) }
        // The condition is always true, so this call adds only whatever waitUntil itself does
        // before the final sums or errors are read.
        waitUntil { true }
    }

    @Test
    fun payoutIsConfirmedBySmsAndShowsInHistoryAndBalance() {
        signInAsDemo()
        val activity = openProfile()
        // The balance before the payout, compared at the end with the balance read after it.
        val before = available(activity)
        val target = openTarget(activity, "ЮMoney")
        // 1 % + 10 ₽ of 1064 ₽ is 20.64 ₽, to the cent.
        fill(target, "4100 1234 5678 9012", "1064")
        // 1064 − 20.64 = 1043.36, shown with a space between the thousands and the rest.
        assertEquals("1 043.36 ₽", target.findViewById<TextView>(R.id.tvFinalSum).text.toString())
        fill(target, "4100 1234 5678 9012", "100")
        // For 100 ₽ the screen shows 80.00 ₽, a 20 ₽ deduction. This smaller request is the one
        // carried on through checking, the SMS code and the balance check.
        assertEquals("80.00 ₽", target.findViewById<TextView>(R.id.tvFinalSum).text.toString())
        target.findViewById<View>(R.id.btnGetMoney).performClick()
        waitUntil { activity.topFragment() is CheckingFragment }
        val checking = activity.topFragment()!!.requireView()
        // The checking screen fills in after it opens. Waiting for the wallet field's label makes
        // sure its data has arrived before the whole list is compared.
        waitUntil { "Номер кошелька" in visibleTexts(checking) }
        assertTrue(visibleTexts(checking).containsAll(listOf("4100 1234 5678 9012", "Сумма к получению", "80.00 ₽")))
        checking.findViewById<View>(R.id.btnApplyData).performClick()
        waitUntil { activity.topFragment() is SmsCodePayoutFragment }
        // The code last sent to the demo account's phone is typed straight into etCode; no button
        // is pressed before the success screen is awaited.
        activity.topFragment()!!.requireView().findViewById<EditText>(R.id.etCode).setText(lastCode("+79990000001"))
        // Searched among all fragments rather than the top one, since the feedback sheet can
        // already sit above the success screen.
        waitUntil { activity.supportFragmentManager.fragments.any { it is SuccessPayoutFragment } }
        // At the end the app asks for a review: a low grade takes a message that goes to the server.
        waitUntil { activity.topFragment() is FeedbackBottomSheet }
        val sheet = activity.topFragment()!!.requireView()
        sheet.findViewById<RatingBar>(R.id.rbFeedback).rating = 2f
        sheet.findViewById<EditText>(R.id.tietFeedbackMessage).setText("Долго ждать")
        sheet.findViewById<View>(R.id.btnFeedbackMainAction).performClick()
        // Polls the reviews the server has recorded until the typed message is among them.
        waitUntil { stub("/_stub/app_reviews").toString().contains("Долго ждать") }
        sheet.findViewById<View>(R.id.btnFeedbackClose).performClick()
        waitUntil { activity.topFragment() is SuccessPayoutFragment }
        activity.topFragment()!!.requireView().findViewById<View>(R.id.btnGotoMain).performClick()
        waitUntil { activity.findViewById<BottomNavigationView>(R.id.bnvMain) != null }
        // Returning to main brings back the bottom navigation; selecting the user item reopens the
        // profile, where the balance is read again.
        activity.findViewById<BottomNavigationView>(R.id.bnvMain).selectedItemId = R.id.itemMenuNAVUser
        waitUntil { activity.topFragment() is UserFragment }
        // The balance drops by the requested 100 ₽, not by the 80 ₽ paid out, and the newest
        // history row shows that requested amount too.
        assertEquals(before - 100, available(activity), 0.001)
        val history = openMenu<PayoutsFragment>(activity, "Вывод средств").findViewById<RecyclerView>(R.id.rvPayouts)
        waitUntil { history.childCount > 0 }
        assertEquals("100.00 ₽", visibleTexts(history.getChildAt(0))[0])
    }

    @Test
    fun payoutTargetChecksFieldsAndAmountThroughTheServer() {
        signInAsDemo()
        val activity = openProfile()
        val target = openTarget(activity, "ЮMoney")
        val button = target.findViewById<View>(R.id.btnGetMoney)
        val wallet = editTexts(target.findViewById(R.id.llDynamicFields))[0]
        // Fills the form, submits it and waits until either a dialog appears or the form is left.
        // It returns the dialog's text and dismisses the latest dialog, so the next call starts
        // with none open.
        fun submit(vararg values: String): String? {
            fill(target, *values)
            button.performClick()
            waitUntil { dialogText() != null || activity.topFragment() !is PayoutTargetFragment }
            return dialogText().also { ShadowDialog.getLatestDialog().dismiss() }
        }
        // An empty field is marked by the app itself, and nothing is sent.
        fill(target, "", "100")
        button.performClick()
        waitUntil { true }
        // The EditText sits inside the TextInputLayout's inner frame, hence two parent steps to
        // reach the view that carries the error.
        assertEquals("Заполните поле", (wallet.parent.parent as TextInputLayout).error)
        assertTrue(activity.topFragment() is PayoutTargetFragment)
        // The server checks the requisites first, then the amount against the target's limits and the balance.
        assertEquals("Ошибка|Поле «Номер кошелька» заполнено неверно|Ok", submit("123", "100"))
        // A valid wallet with 50 ₽ isolates the amount rule from the requisites check.
        assertEquals("Ошибка|Минимальная сумма вывода — 100 ₽|Ok", submit("4100 1234 5678 9012", "50"))
        // 14000 ₽ is compared only by the message's start, since the rest of that text is not
        // fixed here.
        assertTrue(submit("4100 1234 5678 9012", "14000")!!.startsWith("Ошибка|Недостаточно средств"))
        assertTrue(activity.topFragment() is PayoutTargetFragment)
    }

    @Test
    fun nestedNodesLeadToAForeignCardPaidInDollars() {
        signInAsDemo()
        val activity = openProfile()
        // Read before openTarget so the converted figures on the target screen can be derived from
        // it.
        val rub = available(activity)
        val target = openTarget(activity, "Банковская карта", "Карта иностранного банка")
        // The ruble balance is shown converted at the target currency's rate.
        assertTrue(visibleTexts(target).containsAll(listOf(String.format(Locale.US, "%.2f $", rub / 92.5),
            String.format(Locale.US, "(%.2f ₽)", rub), "Курс конвертации 1$ = 92.5 ₽")))
        // A card number, a date and 10 $ fill the three fields in their on-screen order.
        fill(target, "4242 4242 4242 4242", "01.01.1990", "10")
        // 3% + 1 $ is below the minimal commission of 2 $.
        assertEquals("2.00 $", target.findViewById<TextView>(R.id.tvPayTypeComNote).text.toString())
        // 3% of 10 $ is 0.30, plus 1 $ gives 1.30 $; that is raised to the 2 $ floor, so 10 − 2 =
        // 8.00 $ remains.
        assertEquals("8.00 $", target.findViewById<TextView>(R.id.tvFinalSum).text.toString())
        target.findViewById<View>(R.id.ivConvertInfo).performClick()
        waitUntil { dialogText() != null }
        // The info icon's dialog names the commission rule and has a single button.
        assertEquals("3% + 1 $|Понятно", dialogText())
    }

    @Test
    fun wrongSmsCodeAndTooManyPayoutCodesShowTheirMessages() {
        val phone = signUpByPhone()
        // A freshly registered phone account gets a sale posted on the server for its login, so
        // there is something to pay out before the profile opens.
        stubCall("POST", "/_stub/sales", """{"login":"$phone","programId":"4","amount":10000,"cashbackRate":"10","statusId":1}""")
        val activity = openProfile()
        val target = openTarget(activity, "ЮMoney")
        fill(target, "4100 1234 5678 9012", "100")
        target.findViewById<View>(R.id.btnGetMoney).performClick()
        waitUntil { activity.topFragment() is CheckingFragment }
        val checking = activity.topFragment()!!.requireView()
        checking.findViewById<View>(R.id.btnApplyData).performClick()
        waitUntil { activity.topFragment() is SmsCodePayoutFragment }
        val code = lastCode(phone)
        // Picks a code sure to differ from the real one: 22222 when the real code is 11111,
        // otherwise 11111.
        activity.topFragment()!!.requireView().findViewById<EditText>(R.id.etCode).setText(if (code == "11111") "22222" else "11111")
        waitUntil { dialogText() != null }
        assertEquals("Ошибка|Неверный код подтверждения|Ok", dialogText())
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(activity.topFragment() is SmsCodePayoutFragment)
        // Each try from the checking screen sends a new code; after five codes a day the app shows its own dialog.
        repeat(5) {
            // With the first code already sent, passes one to four each request another code. The
            // fifth pass is the sixth request and ends in the limit dialog instead of the SMS
            // screen.
            activity.onBackPressed()
            waitUntil { activity.topFragment() is CheckingFragment }
            checking.findViewById<View>(R.id.btnApplyData).performClick()
            // Waits for either outcome, so the loop moves on whether the code screen or the limit
            // dialog appeared.
            waitUntil { activity.topFragment() is SmsCodePayoutFragment || dialogText() != null }
        }
        assertTrue(activity.topFragment() is CheckingFragment)
        // The limit message is the app's own string resource, followed by its button label, not
        // text from the server.
        assertEquals(activity.getString(R.string.exceeding_attempts_info) + "|Понятно", dialogText())
        // Turned meanwhile, the checking screen comes back without the dialog.
        launched.recreate()
        waitUntil { launched.get().topFragment() is CheckingFragment }
        assertNull(dialogText())
    }
}
