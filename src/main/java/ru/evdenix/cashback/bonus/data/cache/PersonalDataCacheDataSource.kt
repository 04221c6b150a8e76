/*
 * Declares access to the cached user profile as a Single emitting the stored record.
 */
package ru.evdenix.cashback.bonus.data.cache

import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.db.entity.DBUserInfo

interface PersonalDataCacheDataSource {

    fun getProfileData(): Single<DBUserInfo>
}
