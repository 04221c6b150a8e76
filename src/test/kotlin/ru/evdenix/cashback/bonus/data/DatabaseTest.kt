package ru.evdenix.cashback.bonus.data

import android.content.Context
import android.net.ConnectivityManager
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.evdenix.cashback.bonus.AppTest
import ru.evdenix.cashback.bonus.data.db.DBService
import ru.evdenix.cashback.bonus.data.repositories.CategoryRepositoryImpl
import ru.evdenix.cashback.bonus.data.repositories.PersonalDataRepositoryImpl
import ru.evdenix.cashback.bonus.data.repositories.ProgramRepositoryImpl
import ru.evdenix.cashback.bonus.data.repositories.SupportRepositoryImpl
import ru.evdenix.cashback.bonus.data.repositories.UserDataRepositoryImpl
import ru.evdenix.cashback.bonus.data.sp.SPDataStore
import ru.evdenix.cashback.bonus.domain.interactors.SubscriptionsInteractor

/**
 * The database as DBService opens it, read back through the app's repositories the way the jobs
 * read it (the demo user of stub-data.json, signed in through the app, fills it).
 */
class DatabaseTest : AppTest() {

    /** Room rejects queries on the main thread, as the app's schedulers do. */
    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    private fun online(on: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setDefaultNetworkActive(on)
    }

    @After
    fun backOnline() = online(true)

    @Test
    fun programsComeBackFromTheCacheOfflineWithCategoriesAndFavourites() {
        io { DBService.mAppDataBase.clearAllTables() }
        signInAsDemo()
        val prefs = SPDataStore()
        // The programs screen loads the categories first: the stored programs' category rows refer to them.
        io { ProgramRepositoryImpl().loadCategories().blockingGet() }
        // Categories: "Все" first, then the stored ones; the screen's position is the stored id's.
        prefs.setCurrentCategoryId(3)
        val categories = io { CategoryRepositoryImpl().getCategories() }
        assertEquals(listOf("Все", "Одежда и обувь", "Электроника", "Дом и сад", "Красота и здоровье", "Путешествия"),
            categories.categories.map { it.name })
        assertEquals(3, categories.categoryId)
        prefs.setCurrentCategoryId(0)

        val fromServer = io { ProgramRepositoryImpl().getProgramsWithCategoriesCurrencies().blockingGet() }.list
        // The demo user's favourites (AliExpress, Lamoda) come first, marked.
        assertEquals(listOf(1, 4), fromServer.filter { it.isFavorite }.map { it.id })
        // The shop screen's cash rates and promo codes, kept for offline use too.
        val rates = io { ProgramRepositoryImpl().getProgramCashRateByProgramId(1).blockingGet() }
        val codes = io { ProgramRepositoryImpl().getProgramPromocodesByProgramId(1).blockingGet() }.map { it.promocode to it.promoDateTo }
        assertTrue(rates.size == 3 && codes.isNotEmpty())
        // The repository stores the page after handing it on: wait for its last rows (the category joins).
        waitUntil { io { DBService.mAppDataBase.getProgramDao().getProgramWithFilterByCategory(5) }.isNotEmpty() }
        online(false)
        val cached = io { ProgramRepositoryImpl().getProgramsWithCategoriesCurrencies().blockingGet() }.list
        assertEquals(fromServer.map { it.name }.toSet(), cached.map { it.name }.toSet())
        assertEquals(listOf(1, 4), cached.filter { it.isFavorite }.map { it.id })
        prefs.setCurrentCategoryId(5)
        assertEquals(listOf("Островок"), io { ProgramRepositoryImpl().getProgramsWithCategoriesCurrencies().blockingGet() }.list.map { it.name })
        assertEquals("Ozon", io { ProgramRepositoryImpl().getProgramById(2) }.name)
        waitUntil { io { ProgramRepositoryImpl().getProgramCashRateByProgramId(1).blockingGet() }.toSet() == rates.toSet() }
        waitUntil { io { ProgramRepositoryImpl().getProgramPromocodesByProgramId(1).blockingGet() }.map { it.promocode to it.promoDateTo } == codes }
        prefs.setCurrentCategoryId(0)

        // The user's shops (from clicks, stored after they are handed on) are searched in the cache.
        io { SupportRepositoryImpl().updateUserPrograms().blockingGet() }
        waitUntil { io { UserDataRepositoryImpl().getFilteredUserPrograms("oz").blockingGet() }.userPrograms.map { it.name } == listOf("Ozon") }
    }

    @Test
    fun theSignedInUserIsReadBackFromTheCache() {
        signInAsDemo()
        val profile = io { PersonalDataRepositoryImpl().getProfileData().blockingGet() }
        assertEquals(DEMO_EMAIL to "Демо Пользователь", profile.email to profile.nickName)
        assertTrue(profile.emailApproved && profile.hasPassword)

        val balance = io { UserDataRepositoryImpl().getAccountBalance().blockingGet() }
        online(false)
        assertEquals(balance.toSet(), io { UserDataRepositoryImpl().getAccountBalance().blockingGet() }.toSet())
        online(true)

        // Subscriptions: every label in the server's order, the user's ones selected.
        val subscriptions = io { SubscriptionsInteractor().getSubscriptions().blockingGet() }
        assertEquals(listOf("Кэшбэк отклонён магазином", "Кэшбэк доступен к получению", "Покупка через сервис", "Акции и повышенный кэшбэк", "Лучшие промокоды недели"),
            subscriptions.map { it.label })
        assertEquals(listOf("1", "4"), subscriptions.filter { it.isSelected }.map { it.id })

        // Tickets joined with their theme and status labels, once the themes and statuses are stored.
        val support = SupportRepositoryImpl()
        io { support.getSupportThemes(fromCache = false).blockingGet() }
        io { support.saveTicketStatuses() }
        val tickets = io { support.getTickets().blockingGet() }
        val ticket = tickets.single { it.id == "6001" }
        assertEquals("Не начислен кэшбэк" to "Получен ответ", ticket.theme to ticket.status)
        assertEquals(listOf("Не начислен кэшбэк", "Вопрос по выводу средств", "Другой вопрос"),
            io { support.getSupportThemes(fromCache = true).blockingGet() }.data.map { it.label })
    }
}
