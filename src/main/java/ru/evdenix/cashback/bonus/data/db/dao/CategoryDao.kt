/*
 * Room access for the category table: a blocking read of every row, inserts of one category or a
 * list, and a query that empties the table.
 */
package ru.evdenix.cashback.bonus.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.evdenix.cashback.bonus.data.db.entity.DBCategory

@Dao
interface CategoryDao {
    @Query("SELECT * FROM ${DBCategory.DB_TABLE_NAME}")
    fun getAll(): List<DBCategory>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(category: DBCategory)

    /**
     * Writes every element of the list in one call; a category whose id already exists replaces
     * the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(category: List<DBCategory>)

    @Query("DELETE FROM ${DBCategory.DB_TABLE_NAME}")
    fun deleteAll()
}
