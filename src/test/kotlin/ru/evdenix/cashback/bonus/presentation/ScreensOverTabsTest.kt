/*
 * Renders the whole window to bitmaps with native graphics and compares a frame with the tabs'
 * container visible against one with it invisible. Identical pixels mean the opened screen covers
 * the container completely. The test opens each of six profile rows in turn and goes back after
 * each, then opens the first shop from the store tab's list.
 */
package ru.evdenix.cashback.bonus.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.account.AccountScreens
import ru.evdenix.cashback.bonus.presentation.view.activities.root.RootActivity
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.program.ProgramFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.user.UserFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.ProgramDetailFragment

/** Screens opened over the main screen's tabs hide them: nothing of the tab beneath shows through. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensOverTabsTest : AccountScreens() {

    /**
     * Draws the view tree into a bitmap of the view's current size. The view must already be laid
     * out: a zero width or height makes createBitmap throw.
     */
    private fun picture(root: View): Bitmap =
        Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }

    /** The window looks the same with the tabs' container shown or hidden. */
    private fun assertCoversTheTabs(activity: RootActivity, screen: String) {
        // The opening transition and the screen's first load end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val root = activity.window.decorView
        val tabs = activity.findViewById<View>(R.id.flContainerMain)
        val shown = picture(root)
        // INVISIBLE keeps the layout unchanged, so any pixel difference can only come from the
        // container's own drawing and not from other views moving.
        tabs.visibility = View.INVISIBLE
        val hidden = picture(root)
        // Restored before the assertion so the next screen starts with the tabs shown.
        tabs.visibility = View.VISIBLE
        // sameAs compares the size, the config and every pixel.
        assertTrue("the tab shows through $screen", shown.sameAs(hidden))
    }

    @Test
    fun screensOpenedFromTheProfileAndTheShopListHideTheTabs() {
        signInAsDemo()
        val activity = openProfile()
        for (row in listOf("Личные данные", "Кэшбэк-коды", "Страна доставки", "Служба поддержки", "Email информирование", "Помощь")) {
            clickRow(activity.findViewById(R.id.rvPersonalArea), row)
            waitUntil { activity.topFragment() !is UserFragment }
            assertCoversTheTabs(activity, row)
            // Back returns to the profile before the next row is opened.
            activity.onBackPressedDispatcher.onBackPressed()
            waitUntil { activity.topFragment() is UserFragment }
        }
        activity.findViewById<BottomNavigationView>(R.id.bnvMain).selectedItemId = R.id.itemMenuNAVStore
        waitUntil { activity.topFragment() is ProgramFragment }
        val shops = activity.findViewById<RecyclerView>(R.id.rvListProgram)
        waitUntil { shops.childCount > 0 }
        // The first shop row that is laid out is enough.
        shops.getChildAt(0).performClick()
        waitUntil { activity.topFragment() is ProgramDetailFragment }
        assertCoversTheTabs(activity, "the shop detail")
    }
}
