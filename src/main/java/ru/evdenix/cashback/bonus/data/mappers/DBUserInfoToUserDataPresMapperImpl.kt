package ru.evdenix.cashback.bonus.data.mappers

import ru.evdenix.cashback.bonus.data.db.entity.DBUserInfo
import ru.evdenix.cashback.bonus.domain.models.UserDataPresModel

class DBUserInfoToUserDataPresMapperImpl : DBUserInfoToUserDataPresMapper {
    /**
     * Fields are copied one to one, some under new names: avatarPath to avatar, isFromSocnet to
     * fromSocNet.
     */
    override fun map(userInfo: DBUserInfo) =
        UserDataPresModel(
            login = userInfo.login,
            userId = userInfo.userId,
            nickName = userInfo.nickname,
            avatar = userInfo.avatarPath,
            email = userInfo.email,
            phone = userInfo.phone,
            fromSocNet = userInfo.isFromSocnet,
            hasPassword = userInfo.hasPassword,
            emailApproved = userInfo.emailApproved
        )
}
