/*
 * Room access for the program table. It offers full reads, lookup by id, filtering by category
 * through the program–category join table, bulk insert, in-place update and clearing; every call
 * blocks the caller.
 */
package ru.evdenix.cashback.bonus.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ru.evdenix.cashback.bonus.data.db.entity.DBAppDataJoin
import ru.evdenix.cashback.bonus.data.db.entity.DBProgram
import ru.evdenix.cashback.bonus.data.db.entity.ProgramCategoryJoin

@Dao
interface ProgramDao {
    @Query("SELECT * FROM ${DBProgram.DB_TABLE_NAME}")
    fun getAll(): List<DBProgram>

    /**
     * The category test sits in the ON clause of an inner join, so only programs that have a link
     * row for categoryId survive. DISTINCT drops only rows that are identical across every
     * selected column.
     */
    @Query("SELECT DISTINCT * FROM ${DBProgram.DB_TABLE_NAME} INNER JOIN ${ProgramCategoryJoin.DB_TABLE_NAME} ON ${DBProgram.DB_TABLE_NAME}.${DBProgram.DB_FIELD_PROGRAM_ID} = ${DBAppDataJoin.DB_FIELD_JOIN_PROGRAM_ID} AND ${DBAppDataJoin.DB_FIELD_JOIN_CATEGORY_ID} = :categoryId")
    fun getProgramWithFilterByCategory(categoryId: Int): List<DBProgram>

    /**
     * Returns null when no program has that id.
     */
    @Query("SELECT * FROM ${DBProgram.DB_TABLE_NAME} WHERE ${DBProgram.DB_FIELD_PROGRAM_ID} = :programID")
    fun getProgramById(programID: Int): DBProgram?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(listProgram: List<DBProgram>)

    @Query("DELETE FROM ${DBProgram.DB_TABLE_NAME}")
    fun deleteAll()

    /**
     * Matches the row by primary key; if no row matches, nothing is written, whereas insert would
     * add it.
     */
    @Update
    fun updateProgram(listProgram: DBProgram)
}
