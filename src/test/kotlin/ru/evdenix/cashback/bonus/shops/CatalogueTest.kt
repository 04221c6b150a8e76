/*
 * Exercises the shop catalogue on the demo user's main screen: banners, the first page of shops
 * with favourites on top, paging, pull to refresh, marking favourites, the category filter and
 * search. The top-level helpers are also used by the other tests in this package. openShops signs
 * in and waits for at least ten shops. layOut forces a measure and layout pass so RecyclerView
 * binds rows without a real screen, and rates and row read or find rows by their cashback rate
 * text. favourites reads the favourite ids straight from the database to check what the taps
 * stored.
 */
package ru.evdenix.cashback.bonus.shops

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.evdenix.cashback.bonus.AppTest
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.data.cache.ProgramCacheDataSourceImpl
import ru.evdenix.cashback.bonus.presentation.view.activities.root.RootActivity
import ru.evdenix.cashback.bonus.presentation.view.fragments.category.CategoryFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.search.SearchFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.ProgramDetailFragment

/** Lays [list] out at [height] px, as a screen of that size would. */
internal fun layOut(list: RecyclerView, height: Int = 20_000) {
    // An exact measure and layout make RecyclerView bind as many rows as fit. The tall default
    // binds more rows than a phone screen would, so helpers reading childCount see rows beyond the
    // first screen.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, height)
}

/** The rate texts of the shops [list] shows, laid out at [height] px. */
internal fun rates(list: RecyclerView, height: Int = 20_000): List<String> {
    layOut(list, height)
    // Reads only bound children, in layout order, so rows that were not laid out are missing. Each
    // row must contain a rate view, or the text read fails on null.
    return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textViewSummaCash).text.toString() }
}

/**
 * With two rows sharing a rate, the first is returned. When no row shows the rate, indexOf gives
 * -1, there is no child to return and the call fails.
 */
internal fun row(list: RecyclerView, rate: String): View = list.getChildAt(rates(list).indexOf(rate))

/** The main screen of the demo user, the first page of shops shown. */
internal fun AppTest.openShops(): Pair<RootActivity, RecyclerView> {
    signInAsDemo()
    val activity = launch().get()
    // Ten or more items means the first page has arrived.
    AppTest.waitUntil { (activity.findViewById<RecyclerView>(R.id.rvListProgram)?.adapter?.itemCount ?: 0) >= 10 }
    return activity to activity.findViewById(R.id.rvListProgram)
}

/** The shops catalogue: banners, the list with paging and favourites, categories, search. */
class CatalogueTest : AppTest() {

    /** The favourites the app keeps in its database. */
    private fun favourites() = Single.fromCallable { ProgramCacheDataSourceImpl().getFavoriteProgramsIds().map { it.favoriteId }.sorted() }
        .subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun mainScreenShowsBannersAndTheShopsPageByPage() {
        val (activity, list) = openShops()
        // the three mobile banners, each with its indicator, the first one lit
        val indicators = activity.findViewById<ViewGroup>(R.id.llIndicator)
        waitUntil { indicators.childCount == 3 }
        assertTrue(activity.findViewById<View>(R.id.vpBannerMain).isShown)
        // createdFromResId tells which drawable resource each indicator was set from.
        assertEquals(R.drawable.banner_indicator_active, shadowOf((indicators.getChildAt(0) as ImageView).drawable).createdFromResId)
        assertEquals(R.drawable.banner_indicator_inactive, shadowOf((indicators.getChildAt(1) as ImageView).drawable).createdFromResId)
        // favourites (AliExpress, Lamoda) first, then the first page of the others
        assertEquals(listOf("до 12%", "7%", "4.5%", "до 3%"), rates(list).take(4))
        assertEquals(10, list.adapter!!.itemCount)
        // scrolled to the end: the next page is added
        list.scrollToPosition(9)
        // Laying out at 800 px after scrolling to position 9 brings the last of the ten rows on
        // screen, after which the list is expected to grow from 10 to 13 items.
        rates(list, 800)
        waitUntil { list.adapter!!.itemCount == 13 }
        // pull to refresh loads the first page again
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.srlListProgram)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil { list.adapter!!.itemCount == 10 }
        // Once the reload is done, the spinner must be off.
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun aBannerOpensItsShop() {
        val (activity, _) = openShops()
        // Counts the recorded banner clicks, reading the stub again on each call.
        val clicks = { stub("/_stub/analytics?event_type=ClickToBanner").asJsonObject["data"].asJsonArray.size() }
        val before = clicks()
        // ViewPager2 keeps its pages in an internal RecyclerView at child 0, whose children are
        // the page views.
        val pages = activity.findViewById<ViewPager2>(R.id.vpBannerMain).getChildAt(0) as RecyclerView
        waitUntil { pages.childCount > 0 }
        pages.getChildAt(0).performClick()
        waitUntil { activity.topFragment() is ProgramDetailFragment }
        waitUntil { clicks() == before + 1 }
    }

    @Test
    fun markingAndUnmarkingAFavourite() {
        val (_, list) = openShops()
        // Liking the 4.5% shop moves it into the favourites, after the 'до 12%' shop and ahead of
        // 7%.
        row(list, "4.5%").findViewById<View>(R.id.ivViewLike).performClick()
        waitUntil { rates(list).take(3) == listOf("до 12%", "4.5%", "7%") }
        // The ids are strings sorted as text, so the new id 2 falls between 1 and 4.
        assertEquals(listOf("1", "2", "4"), favourites())
        row(list, "4.5%").findViewById<View>(R.id.ivViewLike).performClick()
        waitUntil { rates(list).take(3) == listOf("до 12%", "7%", "4.5%") }
        // Unliking restores both the order and the stored ids.
        assertEquals(listOf("1", "4"), favourites())
    }

    @Test
    fun choosingACategoryFiltersTheList() {
        val (activity, list) = openShops()
        fun choose(position: Int) {
            val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
            // Runs the toolbar's filter action as a tap on that menu item would.
            toolbar.menu.performIdentifierAction(R.id.action_filter, 0)
            waitUntil { activity.topFragment() is CategoryFragment }
            val spinner = activity.findViewById<Spinner>(R.id.spinnerFilterCategory)
            // Six entries, with position 0 standing for all categories.
            waitUntil { spinner.adapter?.count == 6 }
            // setSelection only changes the spinner; the apply button is what sends the choice.
            spinner.setSelection(position)
            activity.findViewById<View>(R.id.btnApplyNewSettingList).performClick()
            waitUntil { activity.topFragment() !is CategoryFragment }
        }
        choose(5) // Путешествия
        waitUntil { rates(list) == listOf("6%") }
        // Banners are hidden while a category is chosen.
        assertFalse(activity.findViewById<View>(R.id.vpBannerMain).isShown)
        choose(0) // all
        // Choosing all again brings back the first page of ten.
        waitUntil { list.adapter!!.itemCount == 10 }
    }

    @Test
    fun typingANameFindsTheShops() {
        val (activity, _) = openShops()
        activity.findViewById<BottomNavigationView>(R.id.bnvMain).selectedItemId = R.id.itemMenuNAVSearch
        waitUntil { activity.topFragment() is SearchFragment }
        val search = activity.findViewById<Toolbar>(R.id.search_toolbar).menu.findItem(R.id.itemMenuSearch).actionView as SearchView
        val found = activity.findViewById<RecyclerView>(R.id.rvListProgramCopy)
        val info = activity.findViewById<View>(R.id.tvListProgramInfo)
        // false sets the text without submitting, so the results must come from typing alone.
        search.setQuery("озо", false)
        waitUntil { rates(found) == listOf("4.5%") }
        // one letter asks nothing: the last result stays
        search.setQuery("о", false)
        waitUntil { true }
        assertEquals(listOf("4.5%"), rates(found))
        search.setQuery("нет такого", false)
        waitUntil { found.adapter!!.itemCount == 0 }
        // With no results, the info view is shown in place of the list.
        assertTrue(info.isShown)
    }
}
