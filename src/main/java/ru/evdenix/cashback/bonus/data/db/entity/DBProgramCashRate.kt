/*
 * Maps one cash rate row to the Room table "program_cash_rate", keyed by an integer id and linked
 * to a program through the integer program_id column. Fix, percent and percent bounds are stored
 * as text, so any arithmetic must parse them first.
 */
package ru.evdenix.cashback.bonus.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A programId of -1 means no program has been assigned yet.
 */
@Entity(tableName = DBProgramCashRate.DB_TABLE_NAME)
data class DBProgramCashRate(
    @PrimaryKey var id: Int = -1,
    @ColumnInfo(name = DB_FIELD_PROGRAM_ID) var programId: Int = -1,
    @ColumnInfo(name = DB_FIELD_CASH_NAME) var cashName: String = "",
    @ColumnInfo(name = DB_FIELD_CASH_FIX) var cashFix: String = "",
    @ColumnInfo(name = DB_FIELD_CASH_PERCENT) var cashPercent: String = "",
    @ColumnInfo(name = DB_FIELD_CASH_PERCENT_MIN) var cashPercentMin: String = "",
    @ColumnInfo(name = DB_FIELD_CASH_PERCENT_MAX) var cashPercentMax: String = ""
) : DBIncludedEntity() {
    companion object {
        const val DB_TABLE_NAME = "program_cash_rate"

        const val DB_FIELD_PROGRAM_ID = "program_id"
        const val DB_FIELD_CASH_NAME = "name"
        const val DB_FIELD_CASH_FIX = "fix"
        const val DB_FIELD_CASH_PERCENT = "percent"
        const val DB_FIELD_CASH_PERCENT_MIN = "percentMin"
        const val DB_FIELD_CASH_PERCENT_MAX = "percentMax"
    }
}
