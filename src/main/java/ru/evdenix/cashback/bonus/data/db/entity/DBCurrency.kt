/*
 * Maps one row of the Room table "currency" to a data class with text columns for the primary key,
 * name, sign and rate. It extends DBIncludedEntity, whose companion holds a shared column-name
 * constant.
 */
package ru.evdenix.cashback.bonus.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DBCurrency.DB_TABLE_NAME)
data class DBCurrency(
    @PrimaryKey
    var id: String = "-1000",
    @ColumnInfo(name = DB_FIELD_CURRENCY_NAME)
    var currencyName: String = "",
    @ColumnInfo(name = DB_FIELD_CURRENCY_SIGN)
    var currencySign: String = "",
    @ColumnInfo(name = DB_FIELD_CURRENCY_RATE)
    var currencyRate: String = ""
): DBIncludedEntity() {

    companion object {
        const val DB_TABLE_NAME = "currency"
        const val DB_FIELD_CURRENCY_NAME = "name"
        const val DB_FIELD_CURRENCY_SIGN = "sign"
        const val DB_FIELD_CURRENCY_RATE = "rate"
    }
}
