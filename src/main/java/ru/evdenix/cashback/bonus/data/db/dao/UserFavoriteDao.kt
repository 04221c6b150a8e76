/*
 * Room access for the user's favorites: inserts of one row or a list, replacing rows with matching
 * keys, a full clear and a blocking read of all rows.
 */
package ru.evdenix.cashback.bonus.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.evdenix.cashback.bonus.data.db.entity.DBUserFavorite

@Dao
interface UserFavoriteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userFavorite: DBUserFavorite)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(listUserFavorite: List<DBUserFavorite>)

    @Query("DELETE FROM ${DBUserFavorite.DB_TABLE_NAME}")
    fun deleteAll()

    @Query("SELECT * FROM ${DBUserFavorite.DB_TABLE_NAME}")
    fun getAll(): List<DBUserFavorite>
}
