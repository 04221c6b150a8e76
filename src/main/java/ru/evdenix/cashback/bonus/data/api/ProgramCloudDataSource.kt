/*
 * Declares the remote data contract for shop programs: banners, categories, program listing and
 * keyword search, per-program details, cashback rate, promo codes, links and redirects, and adding
 * or removing favourites. It mixes two call styles. Methods marked @Throws(IOException::class)
 * return a DTO directly and report failure by throwing. The rest return an RxJava Single that
 * reports failure through onError instead. Kotlin does not check @Throws, so that annotation only
 * tells Java callers about the checked exception.
 */
package ru.evdenix.cashback.bonus.data.api

import io.reactivex.Single

import java.io.IOException

import ru.evdenix.cashback.bonus.data.db.entity.DBUserFavorite
import ru.evdenix.cashback.bonus.data.models.ApiProgramRedirectUrlDto
import ru.evdenix.cashback.bonus.data.models.BannersDto
import ru.evdenix.cashback.bonus.data.models.CategoryDto
import ru.evdenix.cashback.bonus.data.models.ProgramCashRateByProgramIdDto
import ru.evdenix.cashback.bonus.data.models.ProgramDescriptionDto
import ru.evdenix.cashback.bonus.data.models.ProgramDto
import ru.evdenix.cashback.bonus.data.models.ProgramGotoDto
import ru.evdenix.cashback.bonus.data.models.ProgramLinksDto
import ru.evdenix.cashback.bonus.data.models.ProgramPromocodesByProgramIdDto
import ru.evdenix.cashback.bonus.data.models.ProgramsDto
import ru.evdenix.cashback.bonus.data.models.SaveFavoriteStoreDto
import ru.evdenix.cashback.bonus.data.response.BasicResponse
import ru.evdenix.cashback.bonus.domain.models.DomainProgram

/**
 * Контракт для работы с репозиторием
 */
interface ProgramCloudDataSource {
    /**
     * Получение списка баннеров
     */
    @Throws(IOException::class)
    fun getListBanner(): BannersDto

    /**
     * This is the only method without a doc comment, and the only one whose result is wrapped in
     * BasicResponse instead of being a dedicated DTO, so callers have to unwrap the list from that
     * wrapper.
     */
    fun getCategories(): Single<BasicResponse<List<CategoryDto>>>


    /**
     * Получить список программ с категориями и валютами
     */
    fun getProgramsWithCategoriesCurrencies(
        programIds: String? = null,
        cursor: String? = null,
        favoritePrograms: List<DBUserFavorite>? = null,
        categoryId: Int? = null
    ): Single<ProgramsDto>

    /**
     * Поиск магазинов
     */
    fun getSearchingPrograms(keyword: String): Single<ProgramsDto>

    /**
     * Получить программу по идентификатору
     */
    @Throws(IOException::class)
    fun getProgramById(programId: String): ProgramDto


    /**
     * Получить своё значение по кэшбэку
     */
    fun getProgramCashRateByProgramId(programId: Int): Single<ProgramCashRateByProgramIdDto>

    /**
     * Получить описание программы
     */
    @Throws(IOException::class)
    fun getProgramDescriptionByProgramId(programId: Int): ProgramDescriptionDto

    /**
     * Получить целевую ссылку
     */
    @Throws(IOException::class)
    fun getProgramLinks(programId: Int): ProgramLinksDto


    /**
     * Получить список промокодов по идентификатору программы
     */
    fun getProgramPromocodesByProgramId(programId: Int): Single<ProgramPromocodesByProgramIdDto>

    /**
     * Запрос на перенаправление
     */
    @Throws(IOException::class)
    fun postProgramGoto(linkId: Int) : ProgramGotoDto

    /**
     * Сохранить магазин в избранное
     */
    fun saveFavoriteStore(program: DomainProgram): Single<SaveFavoriteStoreDto>

    /**
     * Удалить магазин из избранного
     */
    fun removeFromFavoriteStore(program: DomainProgram): Single<SaveFavoriteStoreDto>

    /**
     * Обработать программу и ссылку
     */
    fun handleRedirect(redirectUrl: String): Single<ApiProgramRedirectUrlDto>
}
