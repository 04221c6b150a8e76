/*
 * Returns the cached user profile by handing back the user-info DAO's Single unchanged, for
 * callers to subscribe to.
 */
package ru.evdenix.cashback.bonus.data.cache

import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.db.DBService
import ru.evdenix.cashback.bonus.data.db.entity.DBUserInfo

internal class PersonalDataCacheDataSourceImpl : PersonalDataCacheDataSource {
    override fun getProfileData(): Single<DBUserInfo> {
        synchronized(Any()) {
            return DBService.mAppDataBase.getUserInfoDao().get()
        }
    }
}
