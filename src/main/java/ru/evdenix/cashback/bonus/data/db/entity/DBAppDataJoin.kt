/*
 * Holds column names for the shared link columns; ProgramDao, ProgramCashRateDao and
 * ProgramPromocodeDao build their WHERE and JOIN clauses from these constants.
 */
package ru.evdenix.cashback.bonus.data.db.entity

open class DBAppDataJoin {
    companion object {
        const val DB_FIELD_JOIN_PROGRAM_ID = "program_id"
        const val DB_FIELD_JOIN_CATEGORY_ID = "category_id"
        const val DB_FIELD_JOIN_CURRENCY_ID = "currency_id"
        const val DB_FIELD_JOIN_COUNTRY_ID = "country_id"
        const val DB_FIELD_JOIN_HOLD_TEXT_ID = "hold_text_id"
        const val DB_FIELD_JOIN_CASH_RATE_ID = "cash_rate_id"
        const val DB_FIELD_JOIN_PROMOCODE_ID = "promocode_id"
    }
}
