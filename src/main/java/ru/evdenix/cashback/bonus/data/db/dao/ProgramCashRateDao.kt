/*
 * Room access for per-program cash rates: an asynchronous read of the rates for one program,
 * inserts that replace rows with the same key, and clearing of the whole table.
 */
package ru.evdenix.cashback.bonus.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.db.entity.DBAppDataJoin
import ru.evdenix.cashback.bonus.data.db.entity.DBProgramCashRate

@Dao
interface ProgramCashRateDao {
    /**
     * Filters on the shared program_id column name from DBAppDataJoin. The Single emits an empty
     * list, not an error, when the program has no rates.
     */
    @Query("SELECT * FROM ${DBProgramCashRate.DB_TABLE_NAME} WHERE ${DBAppDataJoin.DB_FIELD_JOIN_PROGRAM_ID} = :programId")
    fun getProgramCashRatesByProgramId(programId: Int): Single<List<DBProgramCashRate>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: List<DBProgramCashRate>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: DBProgramCashRate)

    @Query("DELETE FROM ${DBProgramCashRate.DB_TABLE_NAME}")
    fun deleteAll()
}
