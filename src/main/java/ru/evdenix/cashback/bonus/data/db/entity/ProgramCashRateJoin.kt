/*
 * Pairs one cash rate id with one program id, both Strings defaulting to "-1000"; DB_TABLE_NAME
 * names its table.
 */
package ru.evdenix.cashback.bonus.data.db.entity

data class ProgramCashRateJoin(var cashRateId: String = "-1000",
                               var programId: String = "-1000") : DBAppDataJoin() {
    companion object { const val DB_TABLE_NAME = "join_program_cash_rate" }
}
