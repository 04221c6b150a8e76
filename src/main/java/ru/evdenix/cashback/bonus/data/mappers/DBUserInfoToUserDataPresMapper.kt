/*
 * Declares how a stored user record is turned into the user presentation model.
 */
package ru.evdenix.cashback.bonus.data.mappers

import ru.evdenix.cashback.bonus.data.db.entity.DBUserInfo
import ru.evdenix.cashback.bonus.domain.models.UserDataPresModel

interface DBUserInfoToUserDataPresMapper {

    fun map(userInfo: DBUserInfo): UserDataPresModel
}
