/*
 * Stores user notifications in the Room table user_notify, one row per notification keyed by the
 * id taken from JSON. It extends DBIncludedEntity and indexes that class's foreign user-id column
 * non-uniquely, so many notifications can belong to one user and be fetched by it.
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
    tableName = DBUserNotify.DB_TABLE_NAME,
    indices = [
        Index(
            value = [DBIncludedEntity.DB_FIELD_FOREIGN_USER_ID],
            unique = false
        )
    ]
)
data class DBUserNotify(
    @SerializedName("id")
    @PrimaryKey
    var notifyId: String = "-1000",

    @ColumnInfo(name = DB_FIELD_USER_NOTIFY_DATE_STAMP)
    var dateStamp: Long = 0,

    @ColumnInfo(name = DB_FIELD_USER_NOTIFY_TITLE)
    var title: String = "",

    @ColumnInfo(name = DB_FIELD_USER_NOTIFY_BODY)
    var body: String = "",

    @ColumnInfo(name = DB_FIELD_USER_NOTIFY_IS_READED)
    var isReaded: Boolean = false,

    ) : DBIncludedEntity() {

    companion object {
        const val DB_TABLE_NAME = "user_notify"
        const val DB_FIELD_USER_NOTIFY_DATE_STAMP = "dateStamp"
        const val DB_FIELD_USER_NOTIFY_TITLE = "title"
        const val DB_FIELD_USER_NOTIFY_BODY = "body"
        const val DB_FIELD_USER_NOTIFY_IS_READED = "isReaded"
    }

}
