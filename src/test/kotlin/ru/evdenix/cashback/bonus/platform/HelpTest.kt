/*
 * Opens the help list from the account tab as the demo user and checks what its items do. A help
 * item loads its page in the WebView. With no network, a page item is refused with a toast while
 * the start guide still opens. openHelp walks from the launch to HelpFragment and returns the
 * activity; clickItem finds a laid-out row of a RecyclerView by its visible texts and clicks it.
 * The tall-screen qualifier keeps every row laid out, since only laid-out children are searched.
 */
package ru.evdenix.cashback.bonus.platform

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.program.ProgramFragment
import ru.evdenix.cashback.bonus.AppTest
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.presentation.view.fragments.help.HelpFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.onboarding.OnboardingFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.webview.WebViewFragment

/** A tall screen, so every item of the account list is laid out. */
@Config(qualifiers = "w360dp-h2000dp")
class HelpTest : AppTest() {

    /** Clicks the item of [list] that shows [text]. */
    private fun RecyclerView.clickItem(text: String) {
        // Only rows currently attached are searched; when none shows the text, first throws
        // NoSuchElementException.
        val item = (0 until childCount).map { getChildAt(it) }.first { text in visibleTexts(it) }
        item.performClick()
        waitUntil { true }
    }

    /** From the app's start as the demo user: the account tab, then its "Помощь" item. */
    private fun openHelp(): FragmentActivity {
        signInAsDemo()
        val activity = launch().get()
        // The app opens the shops tab first; a tab chosen before that would be replaced by it.
        waitUntil { activity.topFragment() is ProgramFragment }
        activity.findViewById<BottomNavigationView>(R.id.bnvMain).selectedItemId = R.id.itemMenuNAVUser
        // The account list fills after the tab change; a missing list counts as 0 rows.
        waitUntil { activity.findViewById<RecyclerView>(R.id.rvPersonalArea)?.childCount ?: 0 > 0 }
        activity.findViewById<RecyclerView>(R.id.rvPersonalArea).clickItem("Помощь")
        // All four help items must be laid out before the tests read them.
        waitUntil { activity.topFragment() is HelpFragment && activity.findViewById<RecyclerView>(R.id.rvHelp).childCount == 4 }
        return activity
    }

    private fun FragmentActivity.helpList() = findViewById<RecyclerView>(R.id.rvHelp)

    @Test
    fun helpItemOpensItsPageInTheWebView() {
        val activity = openHelp()
        assertEquals(listOf("Вопросы и ответы", "Правовая информация", "О компании", "Стартовая инструкция"), visibleTexts(activity.helpList()))
        activity.helpList().clickItem("Вопросы и ответы")
        waitUntil { activity.topFragment() is WebViewFragment }
        val web = activity.topFragment()!!.requireView().findViewById<WebView>(R.id.webView)
        assertEquals("https://cashback-portal.example/help?m=1", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun offlineOnlyTheStartGuideOpens() {
        val activity = openHelp()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The network is marked inactive only after the help list has opened.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        activity.helpList().clickItem("О компании")
        // Checked without waiting: the toast appears during the click, and the help list stays on
        // top.
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.topFragment() is HelpFragment)
        // The start guide opens without a network.
        activity.helpList().clickItem("Стартовая инструкция")
        waitUntil { activity.topFragment() is OnboardingFragment }
    }
}
