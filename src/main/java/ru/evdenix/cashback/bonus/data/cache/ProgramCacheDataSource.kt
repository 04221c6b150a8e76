/*
 * Declares the local store for programs and their related data: lists filtered by category, single
 * programs, favorites, cash rates, promocodes and categories. List and single-program reads return
 * synchronously, while per-program cash rates and promocodes come back as Single.
 */
package ru.evdenix.cashback.bonus.data.cache

import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.db.entity.DBCategory
import ru.evdenix.cashback.bonus.data.db.entity.DBProgram
import ru.evdenix.cashback.bonus.data.db.entity.DBProgramCashRate
import ru.evdenix.cashback.bonus.data.db.entity.DBProgramPromocode
import ru.evdenix.cashback.bonus.data.db.entity.DBUserFavorite
import ru.evdenix.cashback.bonus.data.models.ProgramsDto

interface ProgramCacheDataSource {

    fun getListProgram(categoryId: Int): List<DBProgram>

    fun getProgramById(programID: Int): DBProgram

    fun getFavoriteProgramsIds(): List<DBUserFavorite>

    /**
     * Takes a nullable response, so callers can pass a parsed body straight through.
     */
    fun savePrograms(programResponse: ProgramsDto?)

    fun getProgramPromocodesByProgramId(programId: Int): Single<List<DBProgramPromocode>>

    fun getProgramCashRateByProgramId(programId: Int): Single<List<DBProgramCashRate>>

    fun saveProgramCashRatesByProgramId(rates: List<DBProgramCashRate>)

    fun saveProgramPromocodesByProgramId(promocodes: List<DBProgramPromocode>)

    fun saveFavoriteStores(program: List<DBUserFavorite>)

    fun clearProgramData()

    fun updateProgram(program: DBProgram)

    fun saveCategories(categories: List<DBCategory>)
}
