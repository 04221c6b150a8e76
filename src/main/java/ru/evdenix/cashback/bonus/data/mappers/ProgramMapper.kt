/*
 * Declares conversions of cashback program data between network DTOs and API models, database
 * entities and domain models. Network data goes either into DB entities for storage or straight
 * into domain models, and stored DB entities are turned into domain models later. Methods that
 * build domain programs also receive the stored DBUserFavorite rows in addition to the program
 * data. Cash rates and promocodes each have three paths: DTO to DB, DTO to domain, and DB to
 * domain.
 */
package ru.evdenix.cashback.bonus.data.mappers

import ru.evdenix.cashback.bonus.data.db.entity.DBAppDataJoin
import ru.evdenix.cashback.bonus.data.db.entity.DBCategory
import ru.evdenix.cashback.bonus.data.db.entity.DBProgram
import ru.evdenix.cashback.bonus.data.db.entity.DBProgramCashRate
import ru.evdenix.cashback.bonus.data.db.entity.DBProgramPromocode
import ru.evdenix.cashback.bonus.data.db.entity.DBUserFavorite
import ru.evdenix.cashback.bonus.data.models.ApiProgram
import ru.evdenix.cashback.bonus.data.models.BannersDto
import ru.evdenix.cashback.bonus.data.models.CategoryDto
import ru.evdenix.cashback.bonus.data.models.ProgramCashRateByProgramIdDto
import ru.evdenix.cashback.bonus.data.models.ProgramDescriptionDto
import ru.evdenix.cashback.bonus.data.models.ProgramDto
import ru.evdenix.cashback.bonus.data.models.ProgramGotoDto
import ru.evdenix.cashback.bonus.data.models.ProgramLinksDto
import ru.evdenix.cashback.bonus.data.models.ProgramPromocodesByProgramIdDto
import ru.evdenix.cashback.bonus.data.models.ProgramsDto
import ru.evdenix.cashback.bonus.data.response.ApiIncluded
import ru.evdenix.cashback.bonus.domain.models.DomainBanner
import ru.evdenix.cashback.bonus.domain.models.DomainProgram
import ru.evdenix.cashback.bonus.domain.models.DomainProgramCashRate
import ru.evdenix.cashback.bonus.domain.models.DomainProgramCondition
import ru.evdenix.cashback.bonus.domain.models.DomainProgramGoto
import ru.evdenix.cashback.bonus.domain.models.DomainProgramLink
import ru.evdenix.cashback.bonus.domain.models.DomainPromocode
import ru.evdenix.cashback.bonus.domain.models.Programs

interface ProgramMapper {
    fun mapApiProgramDataToDomainProgram(
        programs: ProgramsDto,
        currentCategoryId: Int,
        listFavoritesProgram: List<DBUserFavorite>
    ): Programs

    fun mapPrograms(dbProgram: DBProgram, listFavoritesProgram: List<DBUserFavorite>): DomainProgram
    /**
     * Builds join rows from API programs alone; unlike listApiProgramToDBProgram, it needs no
     * ApiIncluded list.
     */
    fun listProgramRSDataToDBJoinData(listApiProgram: List<ApiProgram>): List<DBAppDataJoin>
    /**
     * Receives the response's included items as a separate list from the program data.
     */
    fun listApiProgramToDBProgram(
        listProgramData: List<ApiProgram>,
        listIncluded: List<ApiIncluded>
    ): List<DBProgram>

    /**
     * Returns the same Programs type as mapApiProgramDataToDomainProgram, but builds it from
     * stored entities instead of a DTO.
     */
    fun mapListProgram(
        listDBProgram: List<DBProgram>,
        listFavoritesProgram: List<DBUserFavorite>
    ): Programs

    fun mapListProgramLinks(programLinks: ProgramLinksDto): List<DomainProgramLink>
    fun mapCategoriesToDbCategories(categories: List<CategoryDto>): List<DBCategory>
    fun mapProgramDescription(apiProgramDescriptionData: ProgramDescriptionDto): DomainProgramCondition
    fun mapProgramGoto(programGoto: ProgramGotoDto): DomainProgramGoto
    /**
     * This is the only method here with a nullable return type, so callers must handle a null
     * banner list.
     */
    fun mapListBanner(bannersData: BannersDto): List<DomainBanner>?
    fun mapProgramsDtoToPrograms(
        programs: ProgramsDto,
        favoritePrograms: List<DBUserFavorite>
    ): List<DomainProgram>

    fun mapProgramDtoToDbProgram(programResponse: ProgramDto): DBProgram
    fun mapProgramDtoToDomainProgram(
        programDto: ProgramDto,
        favoritesProgram: List<DBUserFavorite>
    ): DomainProgram

    fun mapGetProgramCashRateByProgramIdResponseToDomainProgramCashRate(from: ProgramCashRateByProgramIdDto): List<DomainProgramCashRate>
    /**
     * Accepts a null response, and the program id for the DB rows is passed in separately.
     */
    fun mapGetProgramCashRateByProgramIdResponseToDBProgramCashRate(
        from: ProgramCashRateByProgramIdDto?,
        programId: Int
    ): List<DBProgramCashRate>

    fun mapDBCashRateToDomainProgramCashRate(from: List<DBProgramCashRate>): List<DomainProgramCashRate>
    /**
     * Accepts a null response, unlike the domain variant below, which requires one.
     */
    fun mapGetProgramPromocodesByProgramIdResponseToDBPromocode(promocodes: ProgramPromocodesByProgramIdDto?): List<DBProgramPromocode>
    fun mapGetProgramPromocodesByProgramIdResponseToDomainPromocode(promocodes: ProgramPromocodesByProgramIdDto): List<DomainPromocode>
    fun mapDBPromocodeToDomainPromocode(dbPromocodes: List<DBProgramPromocode>): List<DomainPromocode>
}
