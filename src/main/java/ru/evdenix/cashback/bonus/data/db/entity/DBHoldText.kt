/*
 * Maps one row of the Room table "program_hold_text" to a data class with an integer primary key,
 * a text, the name of its section and a sort value. It extends DBIncludedEntity.
 */
package ru.evdenix.cashback.bonus.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DBHoldText.DB_TABLE_NAME)
data class DBHoldText (
    @PrimaryKey
    var id: Int = 0,
    @ColumnInfo(name = DB_FIELD_HOLD_TEXT)
    var text: String = "",
    @ColumnInfo(name = DB_FIELD_HOLD_TEXT_SECTION_NAME)
    var sectionName: String = "",
    @ColumnInfo(name = DB_FIELD_HOLD_TEXT_SORT)
    var sort: Int = -1000
) : DBIncludedEntity() {

    companion object {
        const val DB_TABLE_NAME = "program_hold_text"
        const val DB_FIELD_HOLD_TEXT = "text"
        const val DB_FIELD_HOLD_TEXT_SECTION_NAME = "sectionName"
        const val DB_FIELD_HOLD_TEXT_SORT = "sort"
    }
}
