/*
 * Stores the links between programs and categories that ProgramDao.getProgramWithFilterByCategory
 * joins against. A link with an existing key replaces the old row, and deleteAll removes every
 * link.
 */
package ru.evdenix.cashback.bonus.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.evdenix.cashback.bonus.data.db.entity.ProgramCategoryJoin

@Dao
interface ProgramCategoryJoinDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(joinData: ProgramCategoryJoin)

    @Query("DELETE FROM ${ProgramCategoryJoin.DB_TABLE_NAME}")
    fun deleteAll()
}
