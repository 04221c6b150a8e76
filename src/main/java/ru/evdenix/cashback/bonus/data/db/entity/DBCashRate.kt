/*
 * Room entity for the cash_rate table. Every property, including the rate values, is stored as a
 * string column whose name comes from the companion constants. All fields have defaults, so an
 * instance can be built with no arguments.
 */
package ru.evdenix.cashback.bonus.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DBCashRate.DB_TABLE_NAME)
data class DBCashRate(
    @ColumnInfo(name = "id")
    @PrimaryKey
    var id: String = "-1000",
    @ColumnInfo(name= DB_FIELD_CASH_NAME)
    var cashName: String = "",
    @ColumnInfo(name= DB_FIELD_CASH_FIX)
    var cashFix: String = "",
    @ColumnInfo(name= DB_FIELD_CASH_PERCENT)
    var cashPercent: String = "",
    @ColumnInfo(name= DB_FIELD_CASH_PERCENT_MIN)
    var cashPercentMin: String = "",
    @ColumnInfo(name= DB_FIELD_CASH_PERCENT_MAX)
    var cashPercentMax: String = ""
) : DBIncludedEntity() {
    /**
     * Some column names differ from the property names, for example cashPercentMin is stored in
     * percentMin and cashFix in fix; queries must use these constants, not the property names.
     */
    companion object{
        const val DB_TABLE_NAME = "cash_rate"
        const val DB_FIELD_CASH_FIX = "fix"
        const val DB_FIELD_CASH_NAME = "name"
        const val DB_FIELD_CASH_PERCENT = "percent"
        const val DB_FIELD_CASH_PERCENT_MAX = "percentMax"
        const val DB_FIELD_CASH_PERCENT_MIN = "percentMin"
    }
}
