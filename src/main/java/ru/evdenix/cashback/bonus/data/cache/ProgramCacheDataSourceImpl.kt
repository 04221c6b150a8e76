/*
 * Caches programs in the app database through DBService's DAOs. A ProgramMapper turns each
 * incoming program response into program rows plus join rows. The join rows are then dispatched by
 * type, so only program-to-category links are stored. Reads of program lists and of single
 * programs share one class-wide lock, while the other methods call their DAOs directly. Several
 * save methods delete all rows before inserting, so the table holds exactly the latest input.
 */
package ru.evdenix.cashback.bonus.data.cache

import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.db.DBService
import ru.evdenix.cashback.bonus.data.db.entity.DBAppDataJoin
import ru.evdenix.cashback.bonus.data.db.entity.DBCategory
import ru.evdenix.cashback.bonus.data.db.entity.DBProgram
import ru.evdenix.cashback.bonus.data.db.entity.DBProgramCashRate
import ru.evdenix.cashback.bonus.data.db.entity.DBProgramPromocode
import ru.evdenix.cashback.bonus.data.db.entity.DBUserFavorite
import ru.evdenix.cashback.bonus.data.db.entity.ProgramCategoryJoin
import ru.evdenix.cashback.bonus.data.mappers.ProgramMapper
import ru.evdenix.cashback.bonus.data.mappers.ProgramMapperImpl
import ru.evdenix.cashback.bonus.data.models.ProgramsDto

internal class ProgramCacheDataSourceImpl(
    private val mapper: ProgramMapper = ProgramMapperImpl()
) : ProgramCacheDataSource {

    companion object {
        /**
         * Held in the companion object, so every instance of this class locks on the same monitor
         * when reading programs.
         */
        private val programDataLock = Any()
    }

    override fun getListProgram(categoryId: Int): List<DBProgram> {
        synchronized(programDataLock) {
            // A categoryId of 0 selects all programs. Any other value, for example 5, returns only
            // programs linked to category 5.
            return if (categoryId != 0)
                DBService.mAppDataBase.getProgramDao().getProgramWithFilterByCategory(categoryId)
            else
                DBService.mAppDataBase.getProgramDao().getAll();
        }
    }

    override fun getProgramById(programID: Int): DBProgram {
        synchronized(programDataLock) {
            // Throws NullPointerException when no program has this id, so callers must pass an id
            // that is already cached.
            return DBService.mAppDataBase.getProgramDao().getProgramById(programID)!!
        }
    }

    override fun getFavoriteProgramsIds(): List<DBUserFavorite> {
        return DBService.mAppDataBase.getUserFavoriteDao().getAll()
    }

    /**
     * A null response or missing lists become empty lists, so nothing is inserted. Programs are
     * written first, with the included section passed to the mapper. The join rows built from the
     * same program data follow.
     */
    override fun savePrograms(programResponse: ProgramsDto?) {
        insertProgram(
            mapper.listApiProgramToDBProgram(
                programResponse?.listProgramData ?: listOf(),
                programResponse?.listIncluded ?: listOf()
            )
        )
        insertJOINData(
            mapper.listProgramRSDataToDBJoinData(
                programResponse?.listProgramData ?: listOf()
            )
        )
    }

    override fun getProgramPromocodesByProgramId(programId: Int): Single<List<DBProgramPromocode>> {
        return DBService.mAppDataBase.getProgramPromocodeDao().getProgramPromocodesByProgramId(programId)
    }

    override fun getProgramCashRateByProgramId(programId: Int): Single<List<DBProgramCashRate>> {
        return DBService.mAppDataBase.getProgramCashRateDao().getProgramCashRatesByProgramId(programId)
    }

    override fun saveProgramCashRatesByProgramId(rates: List<DBProgramCashRate>) {
        DBService.mAppDataBase.getProgramCashRateDao().insert(rates)
    }

    override fun saveProgramPromocodesByProgramId(promocodes: List<DBProgramPromocode>) {
        DBService.mAppDataBase.getProgramPromocodeDao().insert(promocodes)
    }

    /**
     * Replaces the favorites table wholesale, so an empty list leaves no favorites stored.
     */
    override fun saveFavoriteStores(program: List<DBUserFavorite>) {
        DBService.mAppDataBase.getUserFavoriteDao().deleteAll()
        DBService.mAppDataBase.getUserFavoriteDao().insert(program)
    }

    /**
     * Clears programs, their category links, cash rates and promocodes. Favorites and categories
     * are left untouched.
     */
    override fun clearProgramData() {
        DBService.mAppDataBase.getProgramDao().deleteAll()
        DBService.mAppDataBase.getProgramCategoryJoinDao().deleteAll()
        DBService.mAppDataBase.getProgramCashRateDao().deleteAll()
        DBService.mAppDataBase.getProgramPromocodeDao().deleteAll()
    }

    override fun updateProgram(program: DBProgram) {
        DBService.mAppDataBase.getProgramDao().updateProgram(program)
    }

    override fun saveCategories(categories: List<DBCategory>) {
        // Deleting before inserting makes the category table match the given list exactly.
        DBService.mAppDataBase.getCategoryDao().deleteAll()
        DBService.mAppDataBase.getCategoryDao().insert(categories)
    }

    /****************************************** Program ********************************************/

    private fun insertProgram(listDBProgram: List<DBProgram>) {
        DBService.mAppDataBase.getProgramDao().insert(listDBProgram)
    }
/***************************************** JOIN Methods ****************************************/

    private fun insertJOINData(listJoinData: List<DBAppDataJoin>) {
        listJoinData.forEach {
            this.insertJOINData(it)
        }
    }

    private fun insertJOINData(joinData: DBAppDataJoin) {
        // Only program-category links are stored. Any other DBAppDataJoin subtype falls through
        // and is dropped without notice.
        if (joinData is ProgramCategoryJoin) {
            insertProgramCategoryJoin(joinData)
        }
    }

    private fun insertProgramCategoryJoin(joinData: ProgramCategoryJoin) {
        DBService.mAppDataBase.getProgramCategoryJoinDao().insert(joinData)
    }
}
