/*
 * Fetches catalog data for cashback programs (program lists, rates, promocodes, descriptions,
 * links, banners, categories and search results) and edits the user's favorites, mostly by
 * forwarding to the shared internal API client. Rx-returning methods pass the client's Single
 * through untouched, except the program list, which is filtered against stored favorites. Methods
 * returning plain DTOs run their request synchronously on the calling thread. They fall back to an
 * empty DTO when the body is missing, except getProgramById, which throws.
 */
package ru.evdenix.cashback.bonus.data.api

import io.reactivex.Single
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.data.db.entity.DBUserFavorite
import ru.evdenix.cashback.bonus.data.models.ApiProgram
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
import ru.evdenix.cashback.bonus.data.requests.ApiProgramGotoBody
import ru.evdenix.cashback.bonus.data.requests.ApiProgramGotoBodyAttr
import ru.evdenix.cashback.bonus.data.requests.ProgramGotoRequest
import ru.evdenix.cashback.bonus.data.requests.SaveFavoriteStoreData
import ru.evdenix.cashback.bonus.data.requests.SaveFavoriteStoreRequest
import ru.evdenix.cashback.bonus.data.response.BasicResponse
import ru.evdenix.cashback.bonus.domain.models.DomainProgram
import ru.evdenix.cashback.bonus.service.ExternalApiService
import ru.evdenix.cashback.bonus.service.InternalApiService

class ProgramCloudDataSourceImpl : ProgramCloudDataSource {

    override fun getProgramsWithCategoriesCurrencies(
        programIds: String?,
        cursor: String?,
        favoritePrograms: List<DBUserFavorite>?,
        categoryId: Int?
    ): Single<ProgramsDto> {
        // Only programIds, cursor and categoryId go to the server; favoritePrograms is applied
        // locally after the response arrives. A returned page can therefore hold fewer programs
        // than the server sent, even none, while its links still describe the server's paging.
        return InternalApiService.internalApi.getProgramsWithCategoriesCurrencies(
            programIds,
            cursor,
            categoryId
        )
            .flatMap {
                // A null favorites list skips filtering entirely, and the server response is
                // emitted unchanged.
                if (favoritePrograms != null) {
                    Single.just(it.filterFavorites(favoritePrograms))
                } else {
                    Single.just(it)
                }
            }
    }

    // Drops programs that are already among the user's favorites
    private fun ProgramsDto.filterFavorites(favoritePrograms: List<DBUserFavorite>?): ProgramsDto {
        // Builds a new ProgramsDto rather than changing the received one; links and listIncluded
        // are carried over as they are, and program order is preserved.
        val resultListProgram: MutableList<ApiProgram> = mutableListOf()
        listProgramData
            .filter {
                // any yields null when favoritePrograms is null, and != true turns both null and
                // false into keep. Example: favorites with favoriteId 3 and programs with ids 1,
                // 3, 5 leave programs 1 and 5.
                favoritePrograms?.any { userFavorite ->
                    userFavorite.favoriteId == it.id
                } != true
            }.forEach {
                resultListProgram.add(it)
            }
        return ProgramsDto(listProgramData = resultListProgram, links = links, listIncluded = listIncluded)
    }

    override fun getProgramCashRateByProgramId(programId: Int): Single<ProgramCashRateByProgramIdDto> {
        return InternalApiService.internalApi.getProgramCashRateByProgramId(programId)
    }

    override fun getProgramPromocodesByProgramId(programId: Int): Single<ProgramPromocodesByProgramIdDto> {
        return InternalApiService.internalApi.getProgramPromocodesByProgramId(programId)
    }

    override fun getProgramDescriptionByProgramId(programId: Int): ProgramDescriptionDto {
        // The request runs synchronously, and a null body yields an empty default
        // ProgramDescriptionDto instead of an error, so a failed call and empty data look alike to
        // the caller.
        return InternalApiService.internalApi.getProgramDescriptionByProgramId(programId).execute().body()
            ?: ProgramDescriptionDto()
    }

    override fun getProgramLinks(programId: Int): ProgramLinksDto {
        return InternalApiService.internalApi.getProgramLinks(programId).execute().body()
            ?: ProgramLinksDto()
    }

    /**
     * Wraps linkId in the nested goto request body and sends it synchronously; a missing body
     * becomes an empty ProgramGotoDto.
     */
    override fun postProgramGoto(linkId: Int): ProgramGotoDto {
        return InternalApiService.internalApi.postProgramGoto(
            ProgramGotoRequest(
                ApiProgramGotoBody(
                    attributes = ApiProgramGotoBodyAttr(
                        linkId = linkId
                    )
                )
            )
        ).execute().body() ?: ProgramGotoDto()
    }

    override fun getListBanner(): BannersDto {
        return InternalApiService.internalApi.getBannersData().execute().body() ?: BannersDto()
    }

    override fun getProgramById(programId: String): ProgramDto {
        // Unlike the neighbouring synchronous calls, a missing body here raises a
        // RuntimeException, so callers must be ready to catch it.
        return InternalApiService.internalApi.getProgramById(programId).execute().body()
            ?: throw RuntimeException("Что-то пошло не так")
    }

    /**
     * The user comes from the global MainApp.userId, which has to be set before this call; the
     * program id is sent as a string tagged with the type "favorites".
     */
    override fun saveFavoriteStore(program: DomainProgram): Single<SaveFavoriteStoreDto> {
        return InternalApiService.internalApi.saveFavoriteProgram(
            userId=MainApp.userId,
            saveFavoriteStoreRequest = SaveFavoriteStoreRequest(
                listOf(
                    SaveFavoriteStoreData(
                        program.id.toString(),
                        "favorites"
                    )
                )
            )
        )
    }

    override fun removeFromFavoriteStore(program: DomainProgram): Single<SaveFavoriteStoreDto> {
        // Sends exactly the same payload as saveFavoriteStore; only the endpoint method differs.
        return InternalApiService.internalApi.removeFromFavoriteProgram(
            userId=MainApp.userId,
            saveFavoriteStoreRequest = SaveFavoriteStoreRequest(
                listOf(
                    SaveFavoriteStoreData(
                        program.id.toString(),
                        "favorites"
                    )
                )
            )
        )
    }

    /**
     * Search results are not filtered against favorites, unlike
     * getProgramsWithCategoriesCurrencies.
     */
    override fun getSearchingPrograms(keyword: String): Single<ProgramsDto> {
        return InternalApiService.internalApi.getSearchingPrograms(keyword)
    }

    override fun getCategories(): Single<BasicResponse<List<CategoryDto>>> {
        return InternalApiService.internalApi.getCategories()
    }

    override fun handleRedirect(redirectUrl: String): Single<ApiProgramRedirectUrlDto> {
        // Uses the external API client selected by the AEPLATFORM_REDIRECT key instead of the
        // internal one, passing the redirect URL through unchanged.
        return ExternalApiService.getExternalApi(
            ExternalApiService.AEPLATFORM_REDIRECT
        )
            .getRedirectUrl(redirectUrl)
    }
}
