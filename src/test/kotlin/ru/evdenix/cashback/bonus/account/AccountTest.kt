package ru.evdenix.cashback.bonus.account

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.presentation.view.activities.root.RootActivity
import ru.evdenix.cashback.bonus.presentation.view.fragments.history.clicks.ClicksFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.history.payouts.PayoutsFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.history.purchases.PurchaseAdapter
import ru.evdenix.cashback.bonus.presentation.view.fragments.history.purchases.PurchaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.history.purchases.basket.BasketFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.user.UserFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.user.bindphoneinfo.BindPhoneInfoFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.user.confirmmail.ConfirmMailFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail.sentlettertoemail.SentLetterToEmailFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.ProgramDetailFragment

class AccountTest : AccountScreens() {

    /**
     * Waits for the balance text to become non-empty, so the loaded value is returned and not the
     * empty text shown before the load answers.
     */
    private fun available(activity: RootActivity): String {
        val text = activity.findViewById<TextView>(R.id.textRubAvailable)
        waitUntil { text.text.isNotEmpty() }
        return text.text.toString()
    }

    /**
     * The caller's fields are spliced after the login inside one object, so json must be bare
     * fields without braces, for example "programId":"4","amount":1000.
     */
    private fun addSale(json: String) = stubCall("POST", "/_stub/sales", """{"login":"$DEMO_EMAIL",$json}""")

    @Test
    fun profileShowsTheBalanceThatPurchasesMakeAvailable() {
        signInAsDemo()
        val activity = openProfile()
        // Keeps the number before the space, so "500.00 ₽" gives 500.0.
        val before = available(activity).substringBefore(" ").toDouble()
        assertEquals("19.20 $", activity.findViewById<TextView>(R.id.textWaitingUsd).text.toString())
        // A pending sale of 1000 at rate 10 is expected below to add 100 to the available balance,
        // so 500.00 would become 600.00.
        addSale(""""programId":"4","amount":1000,"cashbackRate":"10","statusId":1""")
        // The profile tab loads the balance again when it is opened again.
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bnvMain)
        navigation.selectedItemId = R.id.itemMenuNAVStore
        // Waiting until the tab has really changed means the next selection opens the profile
        // anew.
        waitUntil { activity.topFragment() !is UserFragment }
        navigation.selectedItemId = R.id.itemMenuNAVUser
        waitUntil { activity.topFragment() is UserFragment }
        // Locale.US keeps a dot as the decimal mark on any machine, giving text such as "600.00
        // ₽".
        assertEquals(String.format(Locale.US, "%.2f ₽", before + 100), available(activity))
        activity.findViewById<View>(R.id.ivWaitingInfo).performClick()
        waitUntil { dialogText() != null }
        // The dialog texts are joined by "|", so the info text must come first with at least one
        // more text after it.
        assertTrue(dialogText()!!.startsWith(activity.getString(R.string.payment_waiting_info) + "|"))
        // Turned meanwhile, the profile comes back without the dialog.
        launched.recreate()
        // After recreate, launched.get() returns the new activity; the old one is destroyed.
        waitUntil { launched.get().topFragment() is UserFragment }
        assertNull(dialogText())
    }

    @Test
    fun purchaseReportedByTheShopShowsWithItsBasket() {
        // A nanoTime-based order id keeps this purchase apart from the seeded ones on every run.
        val order = "T-${System.nanoTime()}"
        // The basket line holds 2 items at 750, which makes 1500, and 5 % cashback of 75; the sale
        // is posted before sign-in.
        addSale(""""programId":"1","amount":1500,"orderId":"$order","basket":[
            {"article":"A1","name":"Кружка","amount":1500,"price":750,"quantity":2,"cashbackRate":"5","cashback":75,"statusId":1}]""")
        signInAsDemo()
        val activity = openProfile()
        val list = openMenu<PurchaseFragment>(activity, "Покупки").findViewById<RecyclerView>(R.id.rvHistoryShops)
        waitUntil { list.childCount > 0 }
        val row = list.getChildAt(0)
        // Tapping the card opens it, and the basket link becoming shown marks that the row has
        // opened.
        row.findViewById<View>(R.id.llDynamicCard).performClick()
        waitUntil { row.findViewById<View>(R.id.llGotoBasket).isShown }
        assertTrue(visibleTexts(row).containsAll(listOf("1500.00 ₽", "AliExpress", order, "75.00 ₽", "В ожидании")))
        // A pending purchase has no date of payment yet.
        assertFalse("Дата начисления" in visibleTexts(row))
        row.findViewById<View>(R.id.llGotoBasket).performClick()
        waitUntil { activity.topFragment() is BasketFragment }
        // visibleTexts gives the labels and values of the single basket line in layout order,
        // skipping hidden and blank texts.
        assertEquals(listOf("Кружка", "Артикул", "A1", "Цена", "750.00 ₽", "Количество", "2", "Сумма", "1500.00 ₽",
            "Ставка кэшбэка", "5 %", "Кэшбэк", "75.00 ₽", "Статус", "Оплачено"),
            visibleTexts(activity.topFragment()!!.requireView().findViewById(R.id.rvBasket)))
    }

    @Test
    fun purchaseStatusChipsFilterTheHistory() {
        signInAsDemo()
        val screen = openMenu<PurchaseFragment>(openProfile(), "Покупки")
        val list = screen.findViewById<RecyclerView>(R.id.rvHistoryShops)
        waitUntil { list.childCount > 0 }
        // The first tap is expected to leave one row of 900.00; the second tap, below, brings the
        // full list back.
        screen.findViewById<View>(R.id.chipNotConfirmed).performClick()
        waitUntil { list.childCount == 1 }
        assertEquals("900.00 ₽", visibleTexts(list.getChildAt(0))[0])
        screen.findViewById<View>(R.id.chipNotConfirmed).performClick()
        waitUntil { list.childCount > 1 }
    }

    @Test
    fun purchaseHistoryPagesToItsEndWithoutRepeats() {
        // Five extra sales, with amounts 100 to 104, are added to the seeded history so paging has
        // more rows to load.
        repeat(5) { addSale(""""programId":"2","amount":${100 + it}""") }
        signInAsDemo()
        val list = openMenu<PurchaseFragment>(openProfile(), "Покупки").findViewById<RecyclerView>(R.id.rvHistoryShops)
        waitUntil { list.childCount > 0 }
        val adapter = list.adapter as PurchaseAdapter
        // Past the last page the list asks once more, and nothing is added twice.
        repeat(3) {
            // Each pass scrolls to the last loaded row, then idles 1.5 s so that any page request
            // it starts can answer.
            list.scrollToPosition(adapter.itemCount - 1)
            val end = System.currentTimeMillis() + 1500
            waitUntil { System.currentTimeMillis() > end }
        }
        assertTrue(adapter.itemCount > 10)
        // No saleId repeats: the number of distinct ids equals the row count.
        assertEquals(adapter.itemCount, adapter.purchases.map { it.saleId }.distinct().size)
    }

    @Test
    fun clicksHistoryListsTheShopsAndOpensOne() {
        signInAsDemo()
        val activity = openProfile()
        val list = openMenu<ClicksFragment>(activity, "Переходы").findViewById<RecyclerView>(R.id.rvHistoryClicks)
        waitUntil { list.childCount > 0 }
        // The expected text is the seeded click time, formatted with the default locale and time
        // zone as the list shows it, so the check holds in any zone.
        assertEquals(SimpleDateFormat("dd.MM.yy HH:mm", Locale.getDefault()).format(Date(1739500000L * 1000)), visibleTexts(list.getChildAt(0))[0])
        list.getChildAt(0).performClick()
        waitUntil { activity.topFragment() is ProgramDetailFragment }
        assertEquals("Островок", visibleTexts(activity.topFragment()!!.requireView())[0])
    }

    @Test
    fun payoutHistoryFiltersByStatus() {
        signInAsDemo()
        val screen = openMenu<PayoutsFragment>(openProfile(), "Вывод средств")
        val list = screen.findViewById<RecyclerView>(R.id.rvPayouts)
        waitUntil { list.childCount > 0 }
        screen.findViewById<View>(R.id.chipSuccess).performClick()
        waitUntil { list.childCount == 1 }
        assertEquals("300.00 ₽", visibleTexts(list.getChildAt(0))[0])
        screen.findViewById<View>(R.id.chipInProcessing).performClick()
        // The test waits for the 300.00 row to disappear rather than for a row count, since the
        // in-processing count is not fixed.
        waitUntil { rows(list).none { "300.00 ₽" in visibleTexts(it) } }
    }

    @Test
    fun unconfirmedMailAndMissingPhoneLeadToTheirScreens() {
        val email = signUpByEmail()
        var activity = openProfile()
        val card = activity.findViewById<View>(R.id.cvNotificationInfo)
        // A fresh e-mail user starts unconfirmed, so the notification card appears.
        waitUntil { card.isShown }
        card.performClick()
        waitUntil { activity.topFragment() is ConfirmMailFragment }
        assertEquals(activity.getString(R.string.registration_finishing_info, email),
            activity.topFragment()!!.requireView().findViewById<TextView>(R.id.tvMail).text.toString())
        // One letter at sign-up, one from the card, one more from "send again".
        assertEquals(2, messages(email).size)
        activity.topFragment()!!.requireView().findViewById<View>(R.id.btnSentLetterAgain).performClick()
        // Waiting for the toast makes sure the resend has answered before its letter is counted.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Письмо отправлено", ShadowToast.getTextOfLatestToast())
        assertEquals(3, messages(email).size)
        // With the address confirmed by the letter's link, a payout first asks for a phone.
        val link = lastLink(email)
        // The token is cut out of the link's query, so "...?token=abc&x=1" gives "abc".
        UserInteractor().confirmEmail(link.substringAfter("token=").substringBefore("&")).subscribeOn(Schedulers.io()).blockingGet()
        // A new launch loads the profile again, now with the confirmed address.
        activity = openProfile()
        activity.findViewById<View>(R.id.btnGetMoney).performClick()
        waitUntil { activity.topFragment() is BindPhoneInfoFragment }
        activity.topFragment()!!.requireView().findViewById<View>(R.id.btnBindPhone).performClick()
        // For this e-mail user without a phone, binding leads to the screen about a letter sent to
        // the address.
        waitUntil { activity.topFragment() is SentLetterToEmailFragment }
    }
}
