/*
 * Declares how the app gets shop programs, categories, banners, promocodes and favorites, and how
 * it stores program and favorite records. Some methods return RxJava Singles, while others return
 * plain values and declare IOException, so those run on the calling thread and can throw.
 */
package ru.evdenix.cashback.bonus.data.repositories

import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.db.entity.DBProgram
import ru.evdenix.cashback.bonus.data.db.entity.DBUserFavorite
import ru.evdenix.cashback.bonus.data.models.CategoryDto
import ru.evdenix.cashback.bonus.data.models.SaveFavoriteStoreDto
import ru.evdenix.cashback.bonus.data.response.BasicResponse
import ru.evdenix.cashback.bonus.domain.models.DomainBanner
import ru.evdenix.cashback.bonus.domain.models.DomainProgram
import ru.evdenix.cashback.bonus.domain.models.DomainProgramCashRate
import ru.evdenix.cashback.bonus.domain.models.DomainProgramCondition
import ru.evdenix.cashback.bonus.domain.models.DomainProgramGoto
import ru.evdenix.cashback.bonus.domain.models.DomainProgramLink
import ru.evdenix.cashback.bonus.domain.models.DomainPromocode
import ru.evdenix.cashback.bonus.domain.models.Programs
import java.io.IOException

interface ProgramRepository {
    fun loadCategories(): Single<BasicResponse<List<CategoryDto>>>
    fun getProgramsWithCategoriesCurrencies(): Single<Programs>
    @Throws(IOException::class)
    fun getProgramById(programId: Int): DomainProgram
    /**
     * This takes the id as a String and yields a database entity, unlike getProgramById, which
     * takes an Int and yields the domain model.
     */
    fun getProgramByIdFromApi(programId: String): Single<DBProgram>
    @Throws(IOException::class)
    fun getProgramLinksData(programId: Int): List<DomainProgramLink>
    @Throws(IOException::class)
    fun getProgramConditionByProgramID(programId: Int): DomainProgramCondition
    fun getProgramPromocodesByProgramId(programId: Int): Single<List<DomainPromocode>>
    fun getProgramCashRateByProgramId(programId: Int): Single<List<DomainProgramCashRate>>
    fun getProgramGotoData(id: Int): Single<DomainProgramGoto>
    /**
     * It takes a goto record and returns one, so the result of getProgramGotoData can be fed
     * straight in.
     */
    fun handleRedirect(domainProgramGoto: DomainProgramGoto): Single<DomainProgramGoto>
    fun saveFavoriteStore(program: DomainProgram): Single<SaveFavoriteStoreDto>
    fun removeFromFavoriteStore(program: DomainProgram): Single<SaveFavoriteStoreDto>
    fun saveFavoriteStoresToDB(program: List<DBUserFavorite>)
    fun getMorePrograms(cursor: String): Single<Programs>
    @Throws(IOException::class)
    fun getBanners(): List<DomainBanner>
    /**
     * updateProgram and saveFavoriteStoresToDB return nothing, so callers get no result to check.
     */
    fun updateProgram(dbProgram: DBProgram)
    fun getCurrentCategoryId(): Int
    fun getCurrentCountryId(): Int
    fun getFilteredPrograms(keyword: String): Single<List<DomainProgram>>
}
