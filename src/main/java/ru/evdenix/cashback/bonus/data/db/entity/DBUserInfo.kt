/*
 * Maps one user's profile to the Room table user_info and, through Gson, to JSON whose id key
 * fills the user id. Unlike the other user tables it does not extend DBIncludedEntity; instead its
 * primary key reuses that class's foreign user-id column name, so rows elsewhere can be matched to
 * a profile by a column of the same name.
 */
package ru.evdenix.cashback.bonus.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Data base table represent entity.
 */
@Entity(
    tableName = DBUserInfo.DB_TABLE_NAME,
    indices = [
        Index(
            value = [DBUserInfo.DB_FIELD_USER_LOGIN],
            unique = false
        )
    ]
)
/**
 * emailApproved has no default, so every constructor call must pass it, while all other fields may
 * be omitted.
 */
data class DBUserInfo(

    @SerializedName("id")
    @PrimaryKey
    @ColumnInfo(name = DBIncludedEntity.DB_FIELD_FOREIGN_USER_ID)
    var userId : String = "-1000",

    @ColumnInfo(name = DB_FIELD_USER_LOGIN)
    var login: String = "",

    @ColumnInfo(name = DB_FIELD_USER_EMAIL)
    var email: String = "",

    @ColumnInfo(name = DB_FIELD_USER_NICKNAME)
    var nickname: String = "",

    @ColumnInfo(name = DB_FIELD_USER_PHONE)
    var phone: String = "",

    @ColumnInfo(name = DB_FIELD_USER_IS_FROM_SOCNET)
    var isFromSocnet: Boolean = false,

    @ColumnInfo(name = DB_FIELD_USER_AVATAR_PATH)
    var avatarPath: String = "",

    @ColumnInfo(name = DB_FIELD_USER_IS_ADMIN)
    var isAdmin: Boolean = false,

    @ColumnInfo(name = DB_FIELD_USER_HAS_PASSWORD)
    var hasPassword: Boolean = true,

    @ColumnInfo(name = DB_FIELD_USER_SELF_LINK)
    var selfLink: String = "",

    @ColumnInfo(name = DB_FIELD_USER_EMAIL_APPROVED)
    var emailApproved: Boolean,

    ) {

    companion object {
        const val DB_TABLE_NAME = "user_info"
        /**
         * Indexed without uniqueness, so lookups by login are fast but two rows may share a login.
         */
        const val DB_FIELD_USER_LOGIN = "login"
        const val DB_FIELD_USER_EMAIL = "email"
        const val DB_FIELD_USER_NICKNAME = "nickname"
        const val DB_FIELD_USER_PHONE = "phone"
        const val DB_FIELD_USER_IS_FROM_SOCNET = "isFromSocnet"
        const val DB_FIELD_USER_AVATAR_PATH = "avatarPath"
        const val DB_FIELD_USER_IS_ADMIN = "isAdmin"
        const val DB_FIELD_USER_HAS_PASSWORD = "hasPassword"
        const val DB_FIELD_USER_EMAIL_APPROVED = "emailApproved"
        const val DB_FIELD_USER_SELF_LINK = "selfLink"
    }

}
