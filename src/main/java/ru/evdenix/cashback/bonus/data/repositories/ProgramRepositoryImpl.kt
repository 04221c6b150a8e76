/*
 * Supplies cashback program lists, program details, cash rates, promocodes, banners, categories
 * and favorites by combining a remote API, a local cache and shared preferences. When the device
 * is online, data goes from the API through the mapper into domain models, and successful API
 * results are written to the cache. When it is offline, reads from the cache are used instead of
 * the network. Favorite ids always come from the cache and are sent along with the list requests.
 * When favorites exist, a second request for the favorite programs is zipped with the main page,
 * and the two results are merged.
 */
package ru.evdenix.cashback.bonus.data.repositories

import io.reactivex.Single
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.data.api.ProgramCloudDataSource
import ru.evdenix.cashback.bonus.data.api.ProgramCloudDataSourceImpl
import ru.evdenix.cashback.bonus.data.cache.ProgramCacheDataSource
import ru.evdenix.cashback.bonus.data.cache.ProgramCacheDataSourceImpl
import ru.evdenix.cashback.bonus.data.db.entity.DBProgram
import ru.evdenix.cashback.bonus.data.db.entity.DBUserFavorite
import ru.evdenix.cashback.bonus.data.mappers.ProgramMapper
import ru.evdenix.cashback.bonus.data.mappers.ProgramMapperImpl
import ru.evdenix.cashback.bonus.data.models.CategoryDto
import ru.evdenix.cashback.bonus.data.models.ProgramsDto
import ru.evdenix.cashback.bonus.data.models.SaveFavoriteStoreDto
import ru.evdenix.cashback.bonus.data.response.BasicResponse
import ru.evdenix.cashback.bonus.data.sp.SPDataStore
import ru.evdenix.cashback.bonus.domain.models.DomainBanner
import ru.evdenix.cashback.bonus.domain.models.DomainProgram
import ru.evdenix.cashback.bonus.domain.models.DomainProgramCashRate
import ru.evdenix.cashback.bonus.domain.models.DomainProgramCondition
import ru.evdenix.cashback.bonus.domain.models.DomainProgramGoto
import ru.evdenix.cashback.bonus.domain.models.DomainProgramLink
import ru.evdenix.cashback.bonus.domain.models.DomainPromocode
import ru.evdenix.cashback.bonus.domain.models.Programs
import ru.evdenix.cashback.bonus.utils.extentions.isInternetAvailable
import ru.evdenix.cashback.bonus.utils.extentions.positiveOrNull

/**
 * Every dependency has a default, so ProgramRepositoryImpl() creates its own API, mapper, cache
 * and preferences instances. Passing arguments replaces them.
 */
class ProgramRepositoryImpl(
    private val api: ProgramCloudDataSource = ProgramCloudDataSourceImpl(),
    private val mapper: ProgramMapper = ProgramMapperImpl(),
    private val cache: ProgramCacheDataSource = ProgramCacheDataSourceImpl(),
    private val prefs: SPDataStore = SPDataStore()
) : ProgramRepository {

    override fun getProgramsWithCategoriesCurrencies(): Single<Programs> {
        // The category id is read once, when the method is called rather than when the Single is
        // subscribed. The request and the mapping both use this same value.
        val currentCategoryId = prefs.getCurrentCategoryId()
        // Connectivity is also checked at call time. A Single that is subscribed later keeps the
        // branch chosen here.
        return if (!isInternetAvailable(MainApp.applicationContext)) {
            Single.fromCallable {
                return@fromCallable getListProgram(currentCategoryId)
            }
        } else {
            // Favorites are read from the cache lazily, at subscription.
            Single.fromCallable { cache.getFavoriteProgramsIds() }
                .flatMap { favoritePrograms ->
                    return@flatMap getProgramsWithCategoriesCurrenciesFlat(
                        currentCategoryId,
                        favoritePrograms
                    )
                }
                .doAfterSuccess { dto ->
                    cache.clearProgramData()
                    // doAfterSuccess runs after the mapped result has reached the subscriber. The
                    // cache is wiped first and then refilled with this first page, so offline
                    // reads afterwards see only the latest first page and the merged favorites.
                    savePrograms(dto)
                }
                .map { dto ->
                    return@map mapper.mapApiProgramDataToDomainProgram(
                        programs = dto,
                        currentCategoryId = currentCategoryId,
                        listFavoritesProgram = cache.getFavoriteProgramsIds()
                    )
                }
        }
    }

    private fun getProgramsWithCategoriesCurrenciesFlat(
        currentCategoryId: Int,
        favoritePrograms: List<DBUserFavorite>
    ): Single<ProgramsDto> {
        // With no favorites, only the main request is made. Otherwise zip subscribes to both
        // requests, waits for both to succeed and fails if either one fails.
        return if (favoritePrograms.isEmpty()) {
            api.getProgramsWithCategoriesCurrencies(
                favoritePrograms = favoritePrograms,
                categoryId = currentCategoryId.positiveOrNull()
            )
        } else {
            Single.zip(
                getFavoritePrograms(currentCategoryId.positiveOrNull()),
                api.getProgramsWithCategoriesCurrencies(
                    favoritePrograms = favoritePrograms,
                    categoryId = currentCategoryId.positiveOrNull()
                ),
                { favorites, programs -> mapPrograms(favorites, programs) }
            )
        }
    }

    private fun getFavoritePrograms(
        categoryId: Int?
    ): Single<ProgramsDto> {
        // joinToString uses its default separator, so the ids "3" and "7" are sent as "3, 7".
        return Single.fromCallable { cache.getFavoriteProgramsIds() }
            .flatMap { userFavorites ->
                return@flatMap api.getProgramsWithCategoriesCurrencies(
                    programIds = userFavorites.joinToString { it.favoriteId },
                    categoryId = categoryId
                )
            }
    }

    private fun mapPrograms(
        favoritePrograms: ProgramsDto,
        programs: ProgramsDto,
    ): ProgramsDto {
        // Favorite programs come first, followed by the page. No de-duplication is done here, so a
        // program present in both lists appears twice.
        val listProgramData = favoritePrograms.listProgramData
            .plus(programs.listProgramData)
        // The links come only from the main request, so the next-page cursor follows the general
        // listing and not the favorites request.
        val links = programs.links
        // Two non-null lists are concatenated, and a single usable list is kept as it is. Example:
        // an empty favorites list with a null page list matches the third branch and yields the
        // empty favorites list. Two nulls reach else and yield emptyList().
        val listIncluded = when {
            favoritePrograms.listIncluded != null && programs.listIncluded != null -> {
                favoritePrograms.listIncluded
                    .plus(programs.listIncluded)
            }
            favoritePrograms.listIncluded.isNullOrEmpty() && programs.listIncluded != null -> {
                programs.listIncluded
            }
            favoritePrograms.listIncluded != null && programs.listIncluded.isNullOrEmpty() -> {
                favoritePrograms.listIncluded
            }
            else -> emptyList()
        }
        return ProgramsDto(listProgramData, links, listIncluded)
    }

    /**
     * Loads the next page by cursor. Nothing is cleared from the cache, the page is only saved
     * after success, and favorites are not fetched as a separate request.
     */
    override fun getMorePrograms(cursor: String): Single<Programs> {
        val currentCategoryId = prefs.getCurrentCategoryId()
        return Single.fromCallable { cache.getFavoriteProgramsIds() }
            .flatMap { favoriteProgramsIds ->
                api.getProgramsWithCategoriesCurrencies(
                    cursor = cursor,
                    favoritePrograms = favoriteProgramsIds,
                    categoryId = currentCategoryId.positiveOrNull()
                )
                    .doAfterSuccess { dto -> savePrograms(dto) }
                    .map { dto ->
                        return@map mapper.mapApiProgramDataToDomainProgram(
                            programs = dto,
                            currentCategoryId = currentCategoryId,
                            listFavoritesProgram = favoriteProgramsIds
                        )
                    }
            }
    }

    /**
     * Offline path for the first page: the cached programs of the category are mapped together
     * with the cached favorite ids.
     */
    private fun getListProgram(categoryId: Int): Programs =
        cache.getListProgram(categoryId)
            .let { dbCategory ->
                mapper.mapListProgram(dbCategory, cache.getFavoriteProgramsIds())
            }

    /**
     * A synchronous API call. A null mapping result becomes an empty list.
     */
    override fun getBanners(): List<DomainBanner> =
        mapper.mapListBanner(api.getListBanner()).orEmpty()

    /**
     * The cache is checked first, and the API is called only when no cached program exists. The
     * API result is not stored here.
     */
    override fun getProgramById(programId: Int): DomainProgram {
        return cache.getProgramById(programId)
            ?.let { dbProgram ->
                mapper.mapPrograms(dbProgram, cache.getFavoriteProgramsIds())
            } ?: mapper.mapProgramDtoToDomainProgram(
                api.getProgramById(programId.toString()),
                cache.getFavoriteProgramsIds()
            )
    }

    override fun getProgramByIdFromApi(programId: String): Single<DBProgram> {
        // Wraps the blocking API call so that it runs on subscription. The result is only
        // returned; storing it is left to updateProgram.
        return Single.fromCallable { mapper.mapProgramDtoToDbProgram(api.getProgramById(programId)) }
    }

    override fun updateProgram(dbProgram: DBProgram) {
        cache.updateProgram(dbProgram)
    }

    override fun getProgramCashRateByProgramId(programId: Int): Single<List<DomainProgramCashRate>> {
        // Online, the rates are fetched, then cached after success, then mapped. Offline, the
        // cached Single is mapped instead. The DB mapper receives programId together with the
        // response.
        return if (isInternetAvailable(MainApp.applicationContext)) {
            api.getProgramCashRateByProgramId(programId)
                .doAfterSuccess { cache.saveProgramCashRatesByProgramId(mapper.mapGetProgramCashRateByProgramIdResponseToDBProgramCashRate(it, programId)) }
                .map { mapper.mapGetProgramCashRateByProgramIdResponseToDomainProgramCashRate(it) }
        } else {
            cache.getProgramCashRateByProgramId(programId)
                .map { mapper.mapDBCashRateToDomainProgramCashRate(it) }
        }
    }

    override fun getProgramPromocodesByProgramId(programId: Int): Single<List<DomainPromocode>> {
        // Same online and offline split as for cash rates, except that the DB mapping for
        // promocodes receives only the response.
        return if (isInternetAvailable(MainApp.applicationContext)) {
            api.getProgramPromocodesByProgramId(programId)
                .doAfterSuccess { cache.saveProgramPromocodesByProgramId(mapper.mapGetProgramPromocodesByProgramIdResponseToDBPromocode(it)) }
                .map { mapper.mapGetProgramPromocodesByProgramIdResponseToDomainPromocode(it) }
        } else {
            cache.getProgramPromocodesByProgramId(programId)
                .map { mapper.mapDBPromocodeToDomainPromocode(it) }
        }
    }

    /**
     * Search always calls the API whatever the connectivity. Favorites are taken from the cache
     * when each result is mapped.
     */
    override fun getFilteredPrograms(keyword: String): Single<List<DomainProgram>> {
        return api.getSearchingPrograms(keyword = keyword)
            .map { dto ->
                mapper.mapProgramsDtoToPrograms(
                    programs = dto,
                    favoritePrograms = cache.getFavoriteProgramsIds()
                )
            }
    }

    override fun getCurrentCategoryId(): Int =
        prefs.getCurrentCategoryId()

    override fun getCurrentCountryId(): Int =
        prefs.getCurrentCountryId()

    /**
     * A blocking API call, made directly on the calling thread.
     */
    override fun getProgramConditionByProgramID(programId: Int): DomainProgramCondition {
        return api.getProgramDescriptionByProgramId(programId)
            .let { dto -> mapper.mapProgramDescription(dto) }
    }

    override fun getProgramLinksData(programId: Int): List<DomainProgramLink> {
        return api.getProgramLinks(programId)
            .let { dto -> mapper.mapListProgramLinks(dto) }
    }

    override fun getProgramGotoData(id: Int): Single<DomainProgramGoto> {
        return Single.fromCallable { mapper.mapProgramGoto(api.postProgramGoto(id)) }
    }

    /**
     * Only calls the API. The local favorites cache is updated separately through
     * saveFavoriteStoresToDB.
     */
    override fun saveFavoriteStore(program: DomainProgram): Single<SaveFavoriteStoreDto> =
        api.saveFavoriteStore(program)

    override fun removeFromFavoriteStore(program: DomainProgram): Single<SaveFavoriteStoreDto> =
        api.removeFromFavoriteStore(program)

    override fun saveFavoriteStoresToDB(program: List<DBUserFavorite>) {
        cache.saveFavoriteStores(program)
    }

    private fun savePrograms(programResponse: ProgramsDto) {
        cache.savePrograms(programResponse)
    }

    override fun handleRedirect(domainProgramGoto: DomainProgramGoto): Single<DomainProgramGoto> {
        // An empty redirect URL is returned unchanged, with no network call.
        return if (domainProgramGoto.redirectUrl.isEmpty()) {
            Single.just(domainProgramGoto)
        } else {
            api.handleRedirect(domainProgramGoto.redirectUrl)
                .flatMap { dataRedirect ->
                    if (dataRedirect.code == 200 && "success" == dataRedirect.status) {
                        if (dataRedirect.redirectUrl.isNullOrEmpty()) {
                            Single.just(domainProgramGoto)
                        } else {
                            // The replacement is built from the resolved URL alone.
                            Single.just(DomainProgramGoto(dataRedirect.redirectUrl))
                        }
                    } else {
                        Single.just(domainProgramGoto)
                    }
                }
        }
    }

    /**
     * The categories are saved inside flatMap before the response is re-emitted. An exception
     * while saving therefore fails the Single, and null data saves an empty list.
     */
    override fun loadCategories(): Single<BasicResponse<List<CategoryDto>>> {
        return api.getCategories()
            .flatMap {
                cache.saveCategories(
                    categories = mapper.mapCategoriesToDbCategories(it.data.orEmpty()),
                )
                return@flatMap Single.just(it)
            }
    }

}
