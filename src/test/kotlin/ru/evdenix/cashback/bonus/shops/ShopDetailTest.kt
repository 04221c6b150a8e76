/*
 * Opens a shop's detail from the catalogue by its rate text, then checks the title, the three
 * tabs, the general-conditions link, liking from the detail, the promo-goods web view and the
 * button that goes to the shop. openShop, screenTexts and tab are the shared steps. The
 * going-to-shop tests check the started intent. With no shop app installed, the intent carries the
 * service's redirect link, which the test follows by hand to see the 302. With a launcher activity
 * registered for the shop's package, the started intent is the redirected shop link itself.
 */
package ru.evdenix.cashback.bonus.shops

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.ExpandableListView
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.evdenix.cashback.bonus.AppTest
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.presentation.view.activities.root.RootActivity
import ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.ProgramDetailFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.cashrate.webview.WebViewExcelPromoGoodsFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.generalconditions.GeneralConditionsFragment

/** A shop's detail with its tabs, and going to the shop. */
class ShopDetailTest : AppTest() {

    private fun openShop(rate: String): RootActivity {
        val (activity, list) = openShops()
        // row finds the list child by its rate text, so the rate must be on a row that is laid
        // out.
        row(list, rate).performClick()
        waitUntil { activity.topFragment() is ProgramDetailFragment }
        return activity
    }

    /**
     * Reads every visible text in the window, whichever tab or fragment holds it.
     */
    private fun screenTexts(activity: RootActivity) = visibleTexts(activity.window.decorView)

    private fun tab(activity: RootActivity, position: Int) {
        // getTabAt returns null past the last tab, and !! turns that into an exception.
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)!!.select()
    }

    @Test
    fun shopDetailShowsRatesPromoCodesAndConditions() {
        val activity = openShop("до 12%")
        // The toolbar is searched inside the detail's own view because the main screen beneath has
        // a toolbar with the same id.
        assertEquals("AliExpress", (activity.topFragment()!!.requireView().findViewById<Toolbar>(R.id.toolbar)).title)
        // the cashback tab: the shop's rates
        val rates = activity.findViewById<RecyclerView>(R.id.rvListCashRate)
        // This shop has three rates; the list is then laid out so all three rows are bound.
        waitUntil { rates.adapter!!.itemCount == 3 }
        layOut(rates)
        assertTrue(visibleTexts(rates).containsAll(listOf("Электроника и гаджеты", "5%", "Товары для дома")))
        // promo codes: the expired one and the one that cancels cashback are left out
        tab(activity, 1)
        waitUntil { "Скидка 300 ₽ на первый заказ" in screenTexts(activity) }
        // One group remains once the two promo codes are left out.
        assertEquals(1, activity.findViewById<ExpandableListView>(R.id.expandableListView).expandableListAdapter.groupCount)
        // conditions
        tab(activity, 2)
        // Both sentences must appear somewhere in the joined texts, not necessarily in the same
        // view.
        waitUntil { screenTexts(activity).joinToString().let { "До 60 дней с момента оплаты." in it && "Перед переходом очистите корзину магазина." in it } }
        // the general conditions, from the link in the header
        val label = activity.findViewById<TextView>(R.id.tvGeneralConditions)
        (label.text as Spanned).getSpans(0, label.text.length, ClickableSpan::class.java).single().onClick(label)
        waitUntil { activity.topFragment() is GeneralConditionsFragment }
        waitUntil { screenTexts(activity).any { "Перейдите в магазин из приложения" in it } }
    }

    @Test
    fun markingAFavouriteOnTheDetailMovesItUpTheList() {
        val activity = openShop("4.5%")
        // The like icon is taken from the detail's own view before the tab is switched.
        val like = activity.topFragment()!!.requireView().findViewById<ImageView>(R.id.ivViewLike)
        // Liking on the promo codes tab keeps that tab.
        tab(activity, 1)
        like.performClick()
        // The icon's drawable changing to the liked resource shows that the tap took effect.
        waitUntil { shadowOf(like.drawable).createdFromResId == R.drawable.ic_liked }
        // Page 1 is still the current page.
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.vPager).currentItem)
        activity.onBackPressedDispatcher.onBackPressed()
        val list = activity.findViewById<RecyclerView>(R.id.rvListProgram)
        // Back on the list, the liked shop sits second among the favourites.
        waitUntil { rates(list).take(3) == listOf("до 12%", "4.5%", "7%") }
        // and off again
        row(list, "4.5%").findViewById<View>(R.id.ivViewLike).performClick()
        waitUntil { rates(list).take(3) == listOf("до 12%", "7%", "4.5%") }
    }

    @Test
    fun promoGoodsListOpensInTheWebView() {
        val activity = openShop("до 12%")
        val link = activity.findViewById<TextView>(R.id.tvRateList)
        // The safe call lets the wait continue while the view is not yet in the layout.
        waitUntil { link?.isShown == true }
        assertEquals("Товары с повышенным кэшбэком", link.text.toString())
        link.performClick()
        waitUntil { activity.topFragment() is WebViewExcelPromoGoodsFragment }
        val web = activity.findViewById<WebView>(R.id.webView)
        // The file is opened through the office viewer's embed page with the file link as its
        // source, rather than loaded directly.
        assertEquals("https://view.officeapps.live.com/op/embed.aspx?embedded=true&src=https://shop.example/files/aliexpress-promo-goods.xlsx",
            shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun goingToTheShopOpensItsSiteThroughTheService() {
        val activity = openShop("до 12%")
        activity.findViewById<View>(R.id.btnGotoProgram).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent that peek only looked at.
        val url = shadowOf(activity).nextStartedActivity.data.toString()
        // The link carries the session token, the platform name and the version string.
        assertEquals("${server.baseUrl()}/user/goto/1/?access=${MainApp.token}&device=android&version=2.0.16", url)
        // the browser opens it: the service counts the click and sends it on to the shop
        val site = (URL(url).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
        assertEquals(302, site.responseCode)
        // The target keeps a click_id parameter added by the service.
        assertTrue(site.getHeaderField("Location").startsWith("https://aliexpress.ru/?utm_source=cashback&click_id="))
    }

    @Test
    fun withTheShopAppInstalledTheSplashOpensTheRedirectedLink() {
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val launcher = ComponentName("ru.aliexpress.buyer", "ru.aliexpress.buyer.Main")
        // Registering a launcher activity for the shop's package makes the package manager report
        // the shop's app as installed.
        packages.addActivityIfNotPresent(launcher)
        packages.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val activity = openShop("до 12%")
        activity.findViewById<View>(R.id.btnGotoProgram).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // Here the started intent is the already redirected shop link, not the service's link.
        assertTrue(intent.data.toString().startsWith("https://aliexpress.ru/?utm_source=cashback&click_id="))
    }

    @Test
    fun aShopClosedToMobileTrafficShowsItsMessage() {
        val activity = openShop("до 3%")
        waitUntil { activity.findViewById<View>(R.id.tvProgramInfoMessage).isShown }
        // The details block stays hidden while the message shows.
        assertFalse(activity.findViewById<View>(R.id.clDetails).isShown)
        assertEquals("М.Видео", (activity.topFragment()!!.requireView().findViewById<Toolbar>(R.id.toolbar)).title)
    }
}
