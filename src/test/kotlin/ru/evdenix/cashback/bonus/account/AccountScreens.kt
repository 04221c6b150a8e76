package ru.evdenix.cashback.bonus.account

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import ru.evdenix.cashback.bonus.AppTest
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.data.sp.SPDataStore
import ru.evdenix.cashback.bonus.domain.interactors.AuthInteractor
import ru.evdenix.cashback.bonus.presentation.view.activities.root.RootActivity
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.program.ProgramFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.user.UserFragment

/** What the account and payout tests share: the profile tab, its menu, lists, dialogs and the stub-only calls. */
abstract class AccountScreens : AppTest() {

    /** Launches the app and, once the shops show, goes to the profile tab. */
    fun openProfile(): RootActivity {
        val activity = launch().get()
        waitUntil { activity.topFragment() is ProgramFragment }
        activity.findViewById<BottomNavigationView>(R.id.bnvMain).selectedItemId = R.id.itemMenuNAVUser
        waitUntil { activity.topFragment() is UserFragment }
        return activity
    }

    /** Clicks a row of the profile menu and gives the screen it opens. */
    inline fun <reified F : Fragment> openMenu(activity: RootActivity, name: String): View {
        clickRow(activity.findViewById(R.id.rvPersonalArea), name)
        waitUntil { activity.topFragment() is F }
        return activity.topFragment()!!.requireView()
    }

    fun rows(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it) }

    fun clickRow(rv: RecyclerView, text: String) {
        waitUntil { rows(rv).any { text in visibleTexts(it) } }
        rows(rv).first { text in visibleTexts(it) }.performClick()
    }

    /** The texts of the dialog on screen, if one is showing. */
    fun dialogText(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { visibleTexts(it.window!!.decorView).joinToString("|") }

    fun editTexts(root: View): List<EditText> =
        if (root is EditText) listOf(root) else (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { editTexts(g.getChildAt(it)) } } ?: emptyList()

    /** A stub-only call that changes the server's state (POST /_stub/sales, PATCH /_stub/payouts/{id}...). */
    fun stubCall(method: String, path: String, json: String) {
        val request = Request.Builder().url(server.baseUrl() + path).method(method, json.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { assertTrue(it.body!!.string(), it.isSuccessful) }
    }

    /** A new user signed up with a fresh e-mail address through the app's own interactor. */
    fun signUpByEmail(): String {
        val email = "acc${System.nanoTime()}@mail.example"
        SPDataStore().setAppSettingsIsFirstRun(false)
        AuthInteractor().registerByEmail(email, "secret123").subscribeOn(Schedulers.io()).blockingAwait()
        return email
    }

    /** A new user signed up with a fresh phone number and the code from its SMS. */
    fun signUpByPhone(): String {
        val phone = "+7977" + (System.nanoTime() % 10_000_000).toString().padStart(7, '0')
        SPDataStore().setAppSettingsIsFirstRun(false)
        val token = AuthInteractor().registerByPhone(phone).subscribeOn(Schedulers.io()).blockingGet().data!!.attributes!!.token!!
        AuthInteractor().subscribeOnApprovePhone(lastCode(phone), token).subscribeOn(Schedulers.io()).blockingAwait()
        return phone
    }
}
