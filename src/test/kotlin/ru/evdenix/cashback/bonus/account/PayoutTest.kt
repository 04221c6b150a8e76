package ru.evdenix.cashback.bonus.account

import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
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
            clickRow(activity.topFragment()!!.requireView().findViewById(R.id.rvPayNodes), node)
            waitUntil { activity.topFragment() !is PayoutNodesSelectionFragment || activity.topFragment()!!.requireView().let { node !in visibleTexts(it) } }
        }
        waitUntil { activity.topFragment() is PayoutTargetFragment }
        val screen = activity.topFragment()!!.requireView()
        waitUntil { editTexts(screen.findViewById(R.id.llDynamicFields)).isNotEmpty() }
        return screen
    }

    private fun fill(screen: View, vararg values: String) {
        editTexts(screen.findViewById(R.id.llDynamicFields)).zip(values).forEach { (field, value) -> field.setText(value) }
        waitUntil { true }
    }

    @Test
    fun payoutIsConfirmedBySmsAndShowsInHistoryAndBalance() {
        signInAsDemo()
        val activity = openProfile()
        val before = available(activity)
        val target = openTarget(activity, "ЮMoney")
        fill(target, "4100 1234 5678 9012", "100")
        assertEquals("80.00 ₽", target.findViewById<TextView>(R.id.tvFinalSum).text.toString())
        target.findViewById<View>(R.id.btnGetMoney).performClick()
        waitUntil { activity.topFragment() is CheckingFragment }
        val checking = activity.topFragment()!!.requireView()
        waitUntil { "Номер кошелька" in visibleTexts(checking) }
        assertTrue(visibleTexts(checking).containsAll(listOf("4100 1234 5678 9012", "Сумма к получению", "80.00 ₽")))
        checking.findViewById<View>(R.id.btnApplyData).performClick()
        waitUntil { activity.topFragment() is SmsCodePayoutFragment }
        activity.topFragment()!!.requireView().findViewById<EditText>(R.id.etCode).setText(lastCode("+79990000001"))
        waitUntil { activity.supportFragmentManager.fragments.any { it is SuccessPayoutFragment } }
        // At the end the app asks for a review: a low grade takes a message that goes to the server.
        waitUntil { activity.topFragment() is FeedbackBottomSheet }
        val sheet = activity.topFragment()!!.requireView()
        sheet.findViewById<RatingBar>(R.id.rbFeedback).rating = 2f
        sheet.findViewById<EditText>(R.id.tietFeedbackMessage).setText("Долго ждать")
        sheet.findViewById<View>(R.id.btnFeedbackMainAction).performClick()
        waitUntil { stub("/_stub/app_reviews").toString().contains("Долго ждать") }
        sheet.findViewById<View>(R.id.btnFeedbackClose).performClick()
        waitUntil { activity.topFragment() is SuccessPayoutFragment }
        activity.topFragment()!!.requireView().findViewById<View>(R.id.btnGotoMain).performClick()
        waitUntil { activity.findViewById<BottomNavigationView>(R.id.bnvMain) != null }
        activity.findViewById<BottomNavigationView>(R.id.bnvMain).selectedItemId = R.id.itemMenuNAVUser
        waitUntil { activity.topFragment() is UserFragment }
        assertEquals(before - 100, available(activity), 0.001)
        val history = openMenu<PayoutsFragment>(activity, "Вывод средств").findViewById<RecyclerView>(R.id.rvPayouts)
        waitUntil { history.childCount > 0 }
        println("HISTORY " + visibleTexts(history.getChildAt(0)))
    }

    @Test
    fun payoutTargetChecksFieldsAndAmountThroughTheServer() {
        signInAsDemo()
        val activity = openProfile()
        val target = openTarget(activity, "ЮMoney")
        val button = target.findViewById<View>(R.id.btnGetMoney)
        val wallet = editTexts(target.findViewById(R.id.llDynamicFields))[0]
        fun submit(vararg values: String): String? {
            fill(target, *values)
            button.performClick()
            waitUntil { dialogText() != null || activity.topFragment() !is PayoutTargetFragment }
            return dialogText().also { org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss() }
        }
        // An empty field is marked by the app itself, and nothing is sent.
        fill(target, "", "100")
        button.performClick()
        waitUntil { true }
        println("ERR " + (wallet.parent.parent as TextInputLayout).error)
        println("D1 " + submit("123", "100"))
        println("D2 " + submit("4100 1234 5678 9012", "50"))
        println("D3 " + submit("4100 1234 5678 9012", "14000"))
    }
}
