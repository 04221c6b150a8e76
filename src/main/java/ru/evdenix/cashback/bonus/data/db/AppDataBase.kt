/*
 * Room database definition whose abstract getters hand out one DAO per table group. Callers never
 * build DAOs themselves; they go through the single instance held in DBService.mAppDataBase, as
 * the user cache source does for every read, write and wipe.
 */
package ru.evdenix.cashback.bonus.data.db

import androidx.room.RoomDatabase
import ru.evdenix.cashback.bonus.data.db.dao.CategoryDao
import ru.evdenix.cashback.bonus.data.db.dao.CurrencyDao
import ru.evdenix.cashback.bonus.data.db.dao.ProgramCashRateDao
import ru.evdenix.cashback.bonus.data.db.dao.ProgramCategoryJoinDao
import ru.evdenix.cashback.bonus.data.db.dao.ProgramDao
import ru.evdenix.cashback.bonus.data.db.dao.ProgramPromocodeDao
import ru.evdenix.cashback.bonus.data.db.dao.SubscriptionDao
import ru.evdenix.cashback.bonus.data.db.dao.SupportTicketFieldDao
import ru.evdenix.cashback.bonus.data.db.dao.SupportTopicStatusDao
import ru.evdenix.cashback.bonus.data.db.dao.SupportTopicsDao
import ru.evdenix.cashback.bonus.data.db.dao.UserBalanceDao
import ru.evdenix.cashback.bonus.data.db.dao.UserClickDao
import ru.evdenix.cashback.bonus.data.db.dao.UserFavoriteDao
import ru.evdenix.cashback.bonus.data.db.dao.UserInfoDao
import ru.evdenix.cashback.bonus.data.db.dao.UserNotifyDao
import ru.evdenix.cashback.bonus.data.db.dao.UserPayoutDao
import ru.evdenix.cashback.bonus.data.db.dao.UserProgramsDao
import ru.evdenix.cashback.bonus.data.db.dao.UserSaleBasketDao
import ru.evdenix.cashback.bonus.data.db.dao.UserSaleDao
import ru.evdenix.cashback.bonus.data.db.dao.UserSubscriptionsDao
import ru.evdenix.cashback.bonus.data.db.dao.UserTicketDao
import ru.evdenix.cashback.bonus.data.db.dao.UserTicketFieldDao

abstract class AppDataBase : RoomDatabase() {
    /**
     * Used by the user cache for insert, update and the row delete in clearUserData.
     */
    abstract fun getUserInfoDao(): UserInfoDao
    /**
     * The currency, category, program and support DAOs from here through getSupportFieldsDao are
     * never touched by the user cache wipe.
     */
    abstract fun getCurrencyDao(): CurrencyDao
    abstract fun getCategoryDao(): CategoryDao
    abstract fun getProgramCategoryJoinDao(): ProgramCategoryJoinDao
    abstract fun getProgramCashRateDao(): ProgramCashRateDao
    abstract fun getProgramPromocodeDao(): ProgramPromocodeDao
    abstract fun getProgramDao(): ProgramDao
    abstract fun getSupportTopicsDao(): SupportTopicsDao
    abstract fun getSupportTopicStatusDao(): SupportTopicStatusDao
    abstract fun getSupportFieldsDao(): SupportTicketFieldDao
    /**
     * Each user DAO from here through getUserProgramsDao is emptied together by clearUserData.
     */
    abstract fun getUserFavoriteDao(): UserFavoriteDao
    abstract fun getUserNotifyDao(): UserNotifyDao
    abstract fun getUserBalanceDao(): UserBalanceDao
    abstract fun getUserClickDao(): UserClickDao
    abstract fun getUserSaleDao(): UserSaleDao
    /**
     * Holds basket rows written alongside each user sale.
     */
    abstract fun getUserSaleBasketDao(): UserSaleBasketDao
    abstract fun getUserPayoutDao(): UserPayoutDao
    abstract fun getUserTicketDao(): UserTicketDao
    /**
     * Holds field rows written alongside each user ticket.
     */
    abstract fun getUserTicketFieldDao(): UserTicketFieldDao
    abstract fun getUserSubscriptionDao(): UserSubscriptionsDao
    abstract fun getUserProgramsDao(): UserProgramsDao
    /**
     * Replaced as a whole by insertSubscriptions and kept intact through clearUserData.
     */
    abstract fun getSubscriptionsDao(): SubscriptionDao
}
