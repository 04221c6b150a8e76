/*
 * Room access for user programs. There are blocking reads, a bulk insert that replaces rows with
 * matching keys, and clearing. There is also a name search that joins every program to its
 * user-program row through the shared URL column.
 */
package ru.evdenix.cashback.bonus.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.db.entity.DBProgram
import ru.evdenix.cashback.bonus.data.db.entity.DBUserPrograms

@Dao
interface UserProgramsDao {
    @Query("SELECT * FROM ${DBUserPrograms.DB_TABLE_NAME}")
    fun getAll(): List<DBUserPrograms>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(dbUserPrograms: List<DBUserPrograms>)

    @Query("DELETE FROM ${DBUserPrograms.DB_TABLE_NAME}")
    fun deleteAll()

    /**
     * The LEFT JOIN keeps each program whose name contains inputText even with no matching
     * user-program row. The column names come from DBUserPrograms but are qualified by the program
     * table, so the program table must have columns of those names. SQLite LIKE is
     * case-insensitive only for ASCII letters. Results follow the program sort column ascending.
     */
    @Query("SELECT *,${DBProgram.DB_TABLE_NAME}.${DBUserPrograms.DB_FIELD_USER_PROGRAMS_URL}, ${DBProgram.DB_TABLE_NAME}.${DBUserPrograms.DB_FIELD_USER_PROGRAMS_TYPE}, ${DBProgram.DB_TABLE_NAME}.${DBUserPrograms.DB_FIELD_USER_ALIAS}  FROM ${DBProgram.DB_TABLE_NAME} LEFT JOIN ${DBUserPrograms.DB_TABLE_NAME} ON ${DBProgram.DB_TABLE_NAME}.${DBUserPrograms.DB_FIELD_USER_PROGRAMS_URL} = ${DBUserPrograms.DB_TABLE_NAME}.${DBUserPrograms.DB_FIELD_USER_PROGRAMS_URL} WHERE ${DBProgram.DB_TABLE_NAME}.${DBUserPrograms.DB_FIELD_USER_PROGRAMS_NAME} LIKE '%'||:inputText||'%' ORDER BY ${DBProgram.DB_TABLE_NAME}.${DBProgram.DB_FIELD_PROGRAM_SORT} ")
    fun getFilteredUserPrograms(inputText: String): Single<List<DBUserPrograms>>
}
