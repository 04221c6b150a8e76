/*
 * Abstract base that gives subclasses a string primary key stored in the id column, assigned after
 * construction through lateinit.
 */
package ru.evdenix.cashback.bonus.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

private const val DB_FIELD_ID = "id"

abstract class DBAppData{
    @PrimaryKey
    @ColumnInfo(name = DB_FIELD_ID)
    open lateinit var id: String
}
