/*
 * Room entity for the category table, read and written by CategoryDao. It holds a string id, a
 * display name, an alias, an integer sort value and optional icon and background strings. Column
 * names come from the companion constants.
 */
package ru.evdenix.cashback.bonus.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DBCategory.DB_TABLE_NAME)
data class DBCategory(
    @ColumnInfo(name = "id")
    @PrimaryKey
    var id: String = "-1000",
    @ColumnInfo(name = DB_FIELD_CATEGORY_NAME)
    var categoryName: String = "",
    @ColumnInfo(name = DB_FIELD_CATEGORY_ALIAS)
    var categoryAlias: String = "",
    @ColumnInfo(name = DB_FIELD_CATEGORY_SORT)
    var categorySort: Int = 0,
    @ColumnInfo(name = DB_FIELD_CATEGORY_ICON)
    var categoryIcon: String? = "",
    @ColumnInfo(name = DB_FIELD_CATEGORY_BACKGROUND)
    var categoryBackground: String? = ""
) : DBIncludedEntity() {
    companion object {
        const val DB_TABLE_NAME = "category"
        const val DB_FIELD_CATEGORY_NAME = "name"
        const val DB_FIELD_CATEGORY_ALIAS = "alias"
        const val DB_FIELD_CATEGORY_SORT = "sort"
        const val DB_FIELD_CATEGORY_ICON = "icon"
        const val DB_FIELD_CATEGORY_BACKGROUND = "background"
    }
}
