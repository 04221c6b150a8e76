/*
 * Stores payout records in the Room table user_payout, keyed by the id read from JSON and tied to
 * a user through the non-unique index on DBIncludedEntity's foreign user-id column, so one user
 * can have many payouts. Fields left out of a constructor call keep defaults of empty strings and
 * zeros.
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
    tableName = DBUserPayout.DB_TABLE_NAME,
    indices = [
        Index(
            value = [DBIncludedEntity.DB_FIELD_FOREIGN_USER_ID],
            unique = false
        )
    ]
)
data class DBUserPayout(
    @SerializedName("id")
    @PrimaryKey
    var payoutId: String = "-1000",

    @ColumnInfo(name = DB_FIELD_USER_PAYOUT_STAMP)
    var payoutStamp: Long = 0,

    @ColumnInfo(name = DB_FIELD_USER_PAYOUT_ACCOUNT)
    var account: String = "",

    @ColumnInfo(name = DB_FIELD_USER_PAYOUT_AMOUNT)
    var amount: String = "",

    @ColumnInfo(name = DB_FIELD_USER_PAYOUT_COMMISSION)
    var commission: String = "",

    @ColumnInfo(name = DB_FIELD_USER_PAYOUT_TARGET_ID)
    var targetId: Long = 0,

    @ColumnInfo(name = DB_FIELD_USER_PAYOUT_STATUS_ID)
    var statusId: Long = 0,

    ) : DBIncludedEntity() {

    companion object {
        const val DB_TABLE_NAME = "user_payout"
        const val DB_FIELD_USER_PAYOUT_STAMP = "payoutStamp"
        const val DB_FIELD_USER_PAYOUT_ACCOUNT = "account"
        const val DB_FIELD_USER_PAYOUT_AMOUNT = "amount"
        const val DB_FIELD_USER_PAYOUT_COMMISSION = "commission"
        const val DB_FIELD_USER_PAYOUT_TARGET_ID = "targetId"
        const val DB_FIELD_USER_PAYOUT_STATUS_ID = "statusId"
    }

}
