/*
 * Room access for the promo codes attached to programs. It provides an asynchronous lookup by
 * program, inserts of one row or a list that replace rows with the same key, and clearing of the
 * table.
 */
package ru.evdenix.cashback.bonus.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.db.entity.DBAppDataJoin
import ru.evdenix.cashback.bonus.data.db.entity.DBProgramPromocode

@Dao
interface ProgramPromocodeDao {
    /**
     * Uses the program_id column name from DBAppDataJoin, so the promo code table must store that
     * column. If the program has no codes, the Single emits an empty list.
     */
    @Query("SELECT * FROM ${DBProgramPromocode.DB_TABLE_NAME} WHERE ${DBAppDataJoin.DB_FIELD_JOIN_PROGRAM_ID} = :programId")
    fun getProgramPromocodesByProgramId(programId: Int): Single<List<DBProgramPromocode>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: List<DBProgramPromocode>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: DBProgramPromocode)

    @Query("DELETE FROM ${DBProgramPromocode.DB_TABLE_NAME}")
    fun deleteAll()
}
