/*
 * Declares the local store for user data: profile, balance, favorites, programs and subscriptions,
 * with a bulk clear of everything.
 */
package ru.evdenix.cashback.bonus.data.cache

import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.db.entity.DBSubscriptions
import ru.evdenix.cashback.bonus.data.db.entity.DBUserBalance
import ru.evdenix.cashback.bonus.data.db.entity.DBUserData
import ru.evdenix.cashback.bonus.data.db.entity.DBUserFavorite
import ru.evdenix.cashback.bonus.data.db.entity.DBUserInfo
import ru.evdenix.cashback.bonus.data.db.entity.DBUserPrograms

interface UserCacheDataSource {

    /**
     * Returns, as a Single, the user programs that match the given text.
     */
    fun getFilteredUserPrograms(inputText: String): Single<List<DBUserPrograms>>

    /**
     * Reports the outcome of the save as a Boolean rather than throwing.
     */
    fun saveUserData(dbUserData: DBUserData): Boolean

    fun updateUserInfo(userInfo: DBUserInfo)

    fun getUserFavorites(): List<DBUserFavorite>

    fun getUserPrograms(): Single<List<DBUserPrograms>>

    fun getAccountBalance(): Single<List<DBUserBalance>>

    /**
     * Removes all cached user data in one call.
     */
    fun clearAllUserData()

    fun insertSubscriptions(subscriptions: List<DBSubscriptions>)

    fun saveUserPrograms(userPrograms: List<DBUserPrograms>)
}
