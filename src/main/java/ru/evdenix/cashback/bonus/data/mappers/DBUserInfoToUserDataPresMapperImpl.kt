package ru.evdenix.cashback.bonus.data.mappers

import ru.evdenix.cashback.bonus.data.db.entity.DBUserInfo
import ru.evdenix.cashback.bonus.domain.models.UserDataPresModel

class DBUserInfoToUserDataPresMapperImpl : DBUserInfoToUserDataPresMapper {
    /**
     * Fields are copied one to one under new names: userId to id, avatarPath to avatarUrl,
     * emailApproved to emailVerified.
     */
    override fun map(userInfo: DBUserInfo) =
        UserDataPresModel(
            login = userInfo.login,
            id = userInfo.userId,
            nickname = userInfo.nickname,
            avatarUrl = userInfo.avatarPath,
            email = userInfo.email,
            phone = userInfo.phone,
            socnet = userInfo.isFromSocnet,
            password = userInfo.hasPassword,
            emailVerified = userInfo.emailApproved
        )
}
