/*
 * Drives the whole payout path as the demo user and checks that a top grade in the feedback sheet
 * starts a view intent to the store app with a market link for this app's package id. It also
 * checks that the success screen comes back after the activity is recreated. The path runs through
 * the tab bar, the payout button, the payout method row, the target fields, the checking screen,
 * the SMS code and then the feedback sheet. Each step waits for the next fragment before it
 * touches that fragment's views. The second test turns on Robolectric's activity check, so no app
 * can handle the store intent, and expects the no-app toast.
 */
package ru.evdenix.cashback.bonus.platform

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.program.ProgramFragment
import ru.evdenix.cashback.bonus.AppTest
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.presentation.view.fragments.payout.checking.CheckingFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.payout.payouttarget.PayoutTargetFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.payout.smscode.SmsCodePayoutFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.payout.successpayout.FeedbackBottomSheet
import ru.evdenix.cashback.bonus.presentation.view.fragments.payout.successpayout.SuccessPayoutFragment
import ru.evdenix.cashback.bonus.store.StoreManager

class StoreTest : AppTest() {

    /**
     * Evaluated on every use, so it returns Robolectric's application for the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Collects EditTexts depth first in child order. Views that are neither an EditText nor a
     * ViewGroup add nothing, so a leaf view gives an empty list.
     */
    private fun editTexts(root: View): List<EditText> =
        if (root is EditText) listOf(root) else (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { editTexts(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun highGradeAfterPayoutOpensThePlayStorePage() {
        signInAsDemo()
        val activity = launch().get()
        // The app opens the shops tab first; a tab chosen before that would be replaced by it.
        waitUntil { activity.topFragment() is ProgramFragment }
        activity.findViewById<BottomNavigationView>(R.id.bnvMain).selectedItemId = R.id.itemMenuNAVUser
        waitUntil { activity.findViewById<View>(R.id.btnGetMoney) != null }
        activity.findViewById<View>(R.id.btnGetMoney).performClick()
        // Polls until some row of the payout list that is laid out shows the method's text. The
        // ?.let with == true keeps waiting while the list is not yet inflated.
        waitUntil { activity.findViewById<RecyclerView>(R.id.rvPayNodes)?.let { rv -> (0 until rv.childCount).any { "ЮMoney" in visibleTexts(rv.getChildAt(it)) } } == true }
        val nodes = activity.findViewById<RecyclerView>(R.id.rvPayNodes)
        (0 until nodes.childCount).map { nodes.getChildAt(it) }.first { "ЮMoney" in visibleTexts(it) }.performClick()
        waitUntil { activity.topFragment() is PayoutTargetFragment && editTexts(activity.findViewById(R.id.llDynamicFields)).isNotEmpty() }
        // zip pairs the fields with the values in order and stops at the shorter list. With more
        // than two fields the rest stay empty; with one field, only the first string is set.
        editTexts(activity.findViewById(R.id.llDynamicFields)).zip(listOf("4100 1234 5678 9012", "100")).forEach { (field, value) -> field.setText(value) }
        waitUntil { true }
        // The button is looked up inside the top fragment's view because the profile tab used
        // earlier has a view with the same id, and a search over the whole activity could return
        // that one.
        activity.topFragment()!!.requireView().findViewById<View>(R.id.btnGetMoney).performClick()
        waitUntil { activity.topFragment() is CheckingFragment }
        activity.findViewById<View>(R.id.btnApplyData).performClick()
        waitUntil { activity.topFragment() is SmsCodePayoutFragment }
        // Only the code is entered; the test expects the feedback sheet to follow without a
        // confirm click.
        activity.findViewById<EditText>(R.id.etCode).setText(lastCode("+79990000001"))
        waitUntil { activity.topFragment() is FeedbackBottomSheet }
        val sheet = activity.topFragment()!!.requireView()
        // Five stars is the grade this test expects to lead to the store.
        sheet.findViewById<RatingBar>(R.id.rbFeedback).rating = 5f
        waitUntil { true }
        sheet.findViewById<View>(R.id.btnFeedbackMainAction).performClick()
        // peek leaves the intent queued; the next line takes it off the queue.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=ru.evdenix.cashback.bonus", store.dataString)
        assertEquals("com.android.vending", store.`package`)
        // Turned while the sheet shows, the success screen comes back without it.
        launched.recreate()
        waitUntil { launched.get().topFragment() is SuccessPayoutFragment }
    }

    @Test
    fun withoutAStoreAppOpeningShowsAMessage() {
        val activity = launch().get()
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no registered activity resolves. That sends openAppStore down its failure path.
        shadowOf(app).checkActivities(true)
        StoreManager.openAppStore(activity)
        assertEquals(activity.getString(R.string.feedback_no_suitable_app), ShadowToast.getTextOfLatestToast())
    }
}
