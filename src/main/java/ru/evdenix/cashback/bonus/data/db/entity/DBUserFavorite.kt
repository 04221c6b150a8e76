/*
 * Defines the Room table user_favorite, where each row holds one favourite id as primary key plus
 * any columns inherited from DBIncludedEntity, with a non-unique index on that class's foreign
 * user-id column.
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
    tableName = DBUserFavorite.DB_TABLE_NAME,
    indices = [
        Index(
            value = [DBIncludedEntity.DB_FIELD_FOREIGN_USER_ID],
            unique = false
        )
    ]
)
data class DBUserFavorite(
    @SerializedName("id")
    @PrimaryKey
    @ColumnInfo(name = DB_FIELD_USER_FAVORITE)
    var favoriteId: String = "-1000"
) : DBIncludedEntity() {

    companion object {
        const val DB_TABLE_NAME = "user_favorite"
        /**
         * Column name of the primary key; Gson still reads the value from the JSON key id.
         */
        const val DB_FIELD_USER_FAVORITE = "favoriteId"
    }

}
