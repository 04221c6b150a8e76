/*
 * Pairs a hold text id with a program id; unlike the other joins, both are Ints defaulting to
 * -1000.
 */
package ru.evdenix.cashback.bonus.data.db.entity

data class ProgramHoldTextJoin(var holdTextId: Int = -1000,
                               var programId: Int = -1000) : DBAppDataJoin() {
    companion object { const val DB_TABLE_NAME = "join_program_hold_text" }
}
