/*
 * Keeps the signed-in user's data in the local Room database, reached through
 * DBService.mAppDataBase, and clears matching preference data through SPDataStore. A full save
 * first wipes every user table via clearUserData. It then writes the user info row and routes each
 * included entity by its runtime type to its own DAO, with sales and tickets also writing their
 * child basket and field rows. saveUserData and clearAllUserData hold one lock shared by all
 * instances, so those two never interleave; the other methods call the DAOs directly without it.
 * Reads come back either as Single or as plain lists on the caller's thread.
 */
package ru.evdenix.cashback.bonus.data.cache

import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.db.DBService
import ru.evdenix.cashback.bonus.data.db.entity.DBIncludedEntity
import ru.evdenix.cashback.bonus.data.db.entity.DBSubscriptions
import ru.evdenix.cashback.bonus.data.db.entity.DBUserBalance
import ru.evdenix.cashback.bonus.data.db.entity.DBUserClick
import ru.evdenix.cashback.bonus.data.db.entity.DBUserData
import ru.evdenix.cashback.bonus.data.db.entity.DBUserFavorite
import ru.evdenix.cashback.bonus.data.db.entity.DBUserInfo
import ru.evdenix.cashback.bonus.data.db.entity.DBUserNotify
import ru.evdenix.cashback.bonus.data.db.entity.DBUserPayout
import ru.evdenix.cashback.bonus.data.db.entity.DBUserPrograms
import ru.evdenix.cashback.bonus.data.db.entity.DBUserSale
import ru.evdenix.cashback.bonus.data.db.entity.DBUserSubscriptions
import ru.evdenix.cashback.bonus.data.db.entity.DBUserTicket
import ru.evdenix.cashback.bonus.data.sp.SPDataStore

class UserCacheDataSourceImpl(private val prefs: SPDataStore = SPDataStore()) : UserCacheDataSource {

    companion object {
        /**
         * Lives in the companion so every instance of this class serializes full saves and clears
         * on the same monitor.
         */
        private val userDataLock = Object()
    }

    override fun getAccountBalance(): Single<List<DBUserBalance>> {
        synchronized(Object()) {
            return DBService.mAppDataBase.getUserBalanceDao().getAll()
        }
    }

    override fun saveUserData(dbUserData: DBUserData): Boolean {
        synchronized(userDataLock) {
            // Clearing before inserting makes the saved data replace, rather than add to, whatever
            // user rows were stored before.
            clearUserData()
            insertUserInfo(dbUserData.userInfo)
            insertListUserIncluded(dbUserData.listUserIncluded)
            // The only return value is true; a DAO exception propagates out instead, releasing the
            // lock.
            return true
        }
    }

    override fun clearAllUserData() {
        synchronized(userDataLock) {
            clearUserData()
            prefs.clearUserData()
        }
    }

    override fun updateUserInfo(userInfo: DBUserInfo) {
        DBService.mAppDataBase.getUserInfoDao().update(userInfo)
    }

    override fun insertSubscriptions(subscriptions: List<DBSubscriptions>) {
        // Delete followed by insert replaces the whole list, so passing an empty list leaves the
        // table empty.
        DBService.mAppDataBase.getSubscriptionsDao().deleteAll()
        DBService.mAppDataBase.getSubscriptionsDao().insert(subscriptions)
    }

    override fun saveUserPrograms(userPrograms: List<DBUserPrograms>) {
        // Same replace-all pattern as subscriptions; this table is also emptied by clearUserData.
        DBService.mAppDataBase.getUserProgramsDao().deleteAll()
        DBService.mAppDataBase.getUserProgramsDao().insert(userPrograms)
    }

    override fun getUserPrograms(): Single<List<DBUserPrograms>> {
        // fromCallable defers the synchronous DAO query until subscription, so it runs on
        // whichever scheduler the caller subscribes on.
        return Single.fromCallable {
            DBService.mAppDataBase.getUserProgramsDao().getAll()
        }
    }

    override fun getFilteredUserPrograms(inputText: String): Single<List<DBUserPrograms>> {
        // The DAO already returns a Single, so it is passed through unwrapped; how inputText is
        // matched is decided by the DAO query.
        return DBService.mAppDataBase.getUserProgramsDao().getFilteredUserPrograms(inputText)
    }

    override fun getUserFavorites(): List<DBUserFavorite> {
        // Synchronous: the query runs on the calling thread and blocks it until the list is read.
        return DBService.mAppDataBase.getUserFavoriteDao().getAll()
    }

    /**
     * Wipes every user-scoped table, including sale baskets, ticket fields and user programs; the
     * subscriptions table filled by insertSubscriptions is left untouched.
     */
    private fun clearUserData() {
        DBService.mAppDataBase.getUserInfoDao().delete()
        DBService.mAppDataBase.getUserFavoriteDao().deleteAll()
        DBService.mAppDataBase.getUserNotifyDao().deleteAll()
        DBService.mAppDataBase.getUserBalanceDao().deleteAll()
        DBService.mAppDataBase.getUserClickDao().deleteAll()
        DBService.mAppDataBase.getUserSaleDao().deleteAll()
        DBService.mAppDataBase.getUserSaleBasketDao().deleteAll()
        DBService.mAppDataBase.getUserPayoutDao().deleteAll()
        DBService.mAppDataBase.getUserTicketDao().deleteAll()
        DBService.mAppDataBase.getUserTicketFieldDao().deleteAll()
        DBService.mAppDataBase.getUserSubscriptionDao().deleteAll()
        DBService.mAppDataBase.getUserProgramsDao().deleteAll()
    }

    private fun insertUserInfo(userInfo: DBUserInfo) {
        DBService.mAppDataBase.getUserInfoDao().insert(userInfo)
    }

    private fun insertListUserIncluded(listUserIncluded: List<DBIncludedEntity>) {
        // Entities are inserted one at a time in list order; an empty list inserts nothing.
        for (userIncluded in listUserIncluded) {
            insertUserIncluded(userIncluded)
        }
    }

    private fun insertUserIncluded(userIncluded: DBIncludedEntity) {
        // Dispatch on runtime type; a DBIncludedEntity of any other subtype matches no branch and
        // is silently skipped.
        when (userIncluded) {
            is DBUserFavorite -> insertUserFavorite(userIncluded)
            is DBUserSubscriptions -> insertUserSubscriptions(userIncluded)
            is DBUserNotify -> insertUserNotify(userIncluded)
            is DBUserBalance -> insertUserBalance(userIncluded)
            is DBUserClick -> insertUserClick(userIncluded)
            is DBUserSale -> insertUserSale(userIncluded)
            is DBUserPayout -> insertUserPayout(userIncluded)
            is DBUserTicket -> insertUserTicket(userIncluded)
        }
    }

    private fun insertUserFavorite(userIncluded: DBUserFavorite) {
        DBService.mAppDataBase.getUserFavoriteDao().insert(userIncluded)
    }

    private fun insertUserSubscriptions(userIncluded: DBUserSubscriptions) {
        DBService.mAppDataBase.getUserSubscriptionDao().insert(userIncluded)
    }

    private fun insertUserNotify(userIncluded: DBUserNotify) {
        DBService.mAppDataBase.getUserNotifyDao().insert(userIncluded)
    }

    private fun insertUserBalance(userIncluded: DBUserBalance) {
        DBService.mAppDataBase.getUserBalanceDao().insert(userIncluded)
    }

    private fun insertUserClick(userIncluded: DBUserClick) {
        DBService.mAppDataBase.getUserClickDao().insert(userIncluded)
    }

    private fun insertUserSale(userIncluded: DBUserSale) {
        DBService.mAppDataBase.getUserSaleDao().insert(userIncluded)
        // Child basket rows go to their own table right after the parent sale row.
        DBService.mAppDataBase.getUserSaleBasketDao().insert(userIncluded.listBasket)
    }

    private fun insertUserPayout(userIncluded: DBUserPayout) {
        DBService.mAppDataBase.getUserPayoutDao().insert(userIncluded)
    }

    private fun insertUserTicket(userIncluded: DBUserTicket) {
        DBService.mAppDataBase.getUserTicketDao().insert(userIncluded)
        // Ticket fields are stored in a separate table after the ticket row, the same way sale
        // baskets are.
        DBService.mAppDataBase.getUserTicketFieldDao()
            .insert(userIncluded.listTicketField)
    }
}
