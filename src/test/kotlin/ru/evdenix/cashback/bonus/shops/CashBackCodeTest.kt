/*
 * Reaches the codes screen through a row of the profile tab's menu, then checks the list, adding a
 * code, opening a code's shop, and the error dialog for each bad input. openCodes, codes, apply
 * and errorShown are the shared steps. codes lays the list out before reading its texts so that
 * rows are bound.
 */
package ru.evdenix.cashback.bonus.shops

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.evdenix.cashback.bonus.AppTest
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.presentation.view.activities.root.RootActivity
import ru.evdenix.cashback.bonus.presentation.view.fragments.cashbackcode.CashBackCodeFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.user.UserFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.ProgramDetailFragment

/** The user's cashback codes: the list, adding a code, opening its shop. */
class CashBackCodeTest : AppTest() {

    private fun openCodes(): RootActivity {
        // Waits for the shop list first, so the main screen is up before the tab is switched.
        val (activity, _) = openShops()
        activity.findViewById<BottomNavigationView>(R.id.bnvMain).selectedItemId = R.id.itemMenuNAVUser
        waitUntil { activity.topFragment() is UserFragment }
        val menu = activity.findViewById<RecyclerView>(R.id.rvPersonalArea)
        // The menu must have items before the layout pass, or no rows would be bound to search.
        waitUntil { (menu.adapter?.itemCount ?: 0) > 0 }
        layOut(menu)
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { "Кэшбэк-коды" in visibleTexts(it) }.performClick()
        waitUntil { activity.topFragment() is CashBackCodeFragment }
        return activity
    }

    private fun codes(activity: RootActivity) =
        activity.findViewById<RecyclerView>(R.id.rvCacheBackCodes).let { layOut(it); visibleTexts(it) }

    private fun apply(activity: RootActivity, code: String) {
        activity.findViewById<EditText>(R.id.etCacheBackCode).setText(code)
        activity.findViewById<View>(R.id.btnApplyCachebackCode).performClick()
    }

    /**
     * Returns a message only from an AlertDialog that is showing. A dismissed dialog reads as
     * null, so the next wait cannot match a stale message.
     */
    private fun errorShown(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun addingACashbackCodeAndOpeningItsShop() {
        val activity = openCodes()
        waitUntil { "Кэшбэк-код ALI2030" in codes(activity) }
        apply(activity, "lamoda5")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Кэшбэк-код активирован" }
        // The new code is listed after the one already there and is shown upper-cased, although it
        // was typed in lower case.
        assertEquals(listOf("Кэшбэк-код ALI2030", "Кэшбэк-код LAMODA5"), codes(activity).filter { it.startsWith("Кэшбэк-код") })
        // a code opens its shop
        val list = activity.findViewById<RecyclerView>(R.id.rvCacheBackCodes)
        // Child 0 is the first code's row.
        list.getChildAt(0).performClick()
        waitUntil { activity.topFragment() is ProgramDetailFragment }
        // Opening a shop from a code shows a toast with the date the raised rate lasts until.
        assertEquals("Кэшбэк повышен активен до 31.12.2030", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyOrWrongCodesShowTheirMessages() {
        val activity = openCodes()
        // Every case is entered on the same screen. The last code is the one already in the list,
        // so it gets the duplicate message.
        for ((code, message) in listOf(
            "" to "Введите кэшбэк-код",
            "NOSUCHCODE" to "Кэшбэк-код не найден. Проверьте, правильно ли он введён",
            "OZON2023" to "Срок действия кэшбэк-кода истёк",
            "ALI2030" to "Этот кэшбэк-код уже добавлен",
        )) {
            apply(activity, code)
            waitUntil { errorShown() == message }
            // Dismissing after each case keeps errorShown from seeing the previous dialog.
            ShadowDialog.getLatestDialog().dismiss()
        }
    }
}
