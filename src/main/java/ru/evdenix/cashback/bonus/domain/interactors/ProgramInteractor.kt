/*
 * Sits between callers and three repositories for programs, categories and cashback codes, mostly
 * passing calls through as RxJava Singles. Synchronous repository reads are wrapped in
 * Single.fromCallable, so they run only on subscription and their exceptions reach onError. A
 * favorite change chains three steps in one Single: a server call, a local database write of the
 * favorites the server returns, and a fresh request for the full or filtered program list. Adding
 * a cashback code works the same way: it refreshes the linked program before reloading the code
 * list.
 */
package ru.evdenix.cashback.bonus.domain.interactors

import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.db.entity.DBUserFavorite
import ru.evdenix.cashback.bonus.data.models.CategoryDto
import ru.evdenix.cashback.bonus.data.models.SaveFavoriteStoreDto
import ru.evdenix.cashback.bonus.data.repositories.CashBackCodeRepository
import ru.evdenix.cashback.bonus.data.repositories.CashBackCodeRepositoryImpl
import ru.evdenix.cashback.bonus.data.repositories.CategoryRepository
import ru.evdenix.cashback.bonus.data.repositories.CategoryRepositoryImpl
import ru.evdenix.cashback.bonus.data.repositories.ProgramRepository
import ru.evdenix.cashback.bonus.data.repositories.ProgramRepositoryImpl
import ru.evdenix.cashback.bonus.data.response.BasicResponse
import ru.evdenix.cashback.bonus.domain.models.Categories
import ru.evdenix.cashback.bonus.domain.models.DomainBanner
import ru.evdenix.cashback.bonus.domain.models.DomainCacheBackCode
import ru.evdenix.cashback.bonus.domain.models.DomainProgram
import ru.evdenix.cashback.bonus.domain.models.DomainProgramCashRate
import ru.evdenix.cashback.bonus.domain.models.DomainProgramCondition
import ru.evdenix.cashback.bonus.domain.models.DomainProgramGoto
import ru.evdenix.cashback.bonus.domain.models.DomainProgramLink
import ru.evdenix.cashback.bonus.domain.models.DomainPromocode
import ru.evdenix.cashback.bonus.domain.models.Programs

class ProgramInteractor(
    private val programRepository: ProgramRepository = ProgramRepositoryImpl(),
    private val categoryRepository: CategoryRepository = CategoryRepositoryImpl(),
    private val cashBackCodeRepository: CashBackCodeRepository = CashBackCodeRepositoryImpl()
) {
    fun getPrograms(): Single<Programs> {
        return programRepository.getProgramsWithCategoriesCurrencies()
    }

    fun getMorePrograms(cursor: String): Single<Programs> {
        return programRepository.getMorePrograms(cursor)
    }

    fun loadCategories(): Single<BasicResponse<List<CategoryDto>>> {
        return programRepository.loadCategories()
    }

    fun getCategories(): Single<Categories> {
        // The category read happens at subscription time, not when getCategories is called, so it
        // runs on whatever scheduler the caller subscribes on.
        return Single.fromCallable {
            categoryRepository.getCategories()
        }
    }

    fun getBanners(): Single<List<DomainBanner>> {
        return Single.fromCallable {
            categoryRepository.getCategories()
        }.flatMap {
            // Banners are returned only when the stored categoryId is exactly 0. With categoryId
            // 5, for example, the result is an empty list and getBanners is never called.
            if (it.categoryId == 0) {
                Single.just(programRepository.getBanners())
            } else {
                Single.just(emptyList())
            }
        }
    }

    fun saveFavoriteStoreState(program: DomainProgram): Single<Programs> {
        return programRepository.saveFavoriteStore(program)
            .flatMap {
                // The favorites returned by the server are written to the database before the full
                // program list is requested again. The Single emits that new list, not the save
                // response.
                saveFavoriteStoresToDB(it)
                programRepository.getProgramsWithCategoriesCurrencies()
            }
    }

    fun removeFromFavoriteStore(program: DomainProgram): Single<Programs> {
        return programRepository.removeFromFavoriteStore(program)
            .flatMap {
                // Same order as saving: the server's remaining favorites go to the database first,
                // then the program list is reloaded.
                saveFavoriteStoresToDB(it)
                programRepository.getProgramsWithCategoriesCurrencies()
            }
    }

    private fun saveFavoriteStoresToDB(saveFavoriteStoreDto: SaveFavoriteStoreDto) {
        // Each entry of the server response becomes one DBUserFavorite. A null data field writes
        // an empty list, and an entry with a null id is still stored, with an empty string as its
        // id.
        programRepository.saveFavoriteStoresToDB(
            saveFavoriteStoreDto.data?.map {
                DBUserFavorite(it.id ?: "")
            }.orEmpty()
        )
    }

    fun getProgramLinksData(programId: Int): Single<List<DomainProgramLink>> {
        return Single.fromCallable {
            programRepository.getProgramLinksData(programId)
        }
    }

    fun getFilteredPrograms(inputText: String): Single<List<DomainProgram>> {
        return programRepository.getFilteredPrograms(inputText)
    }

    fun saveFavoriteStoreState(
        program: DomainProgram,
        inputText: String
    ): Single<List<DomainProgram>> {
        return programRepository.saveFavoriteStore(program)
            .flatMap {
                // Like the list variant above, except the refresh re-runs the search for
                // inputText, so a filtered screen keeps its query after the change.
                saveFavoriteStoresToDB(it)
                programRepository.getFilteredPrograms(inputText)
            }
    }

    fun removeFromFavoriteStore(
        program: DomainProgram,
        inputText: String
    ): Single<List<DomainProgram>> {
        return programRepository.removeFromFavoriteStore(program)
            .flatMap {
                // Removal mirrors the filtered save: the database write comes first, then the same
                // search runs again.
                saveFavoriteStoresToDB(it)
                programRepository.getFilteredPrograms(inputText)
            }
    }

    fun saveSelectedCategories(categoryPosition: Int): Single<Unit> {
        return Single.fromCallable {
            categoryRepository.saveSelectedCategories(
                getCategoryByPositionInAdapter(categoryPosition)
            )
        }
    }

    private fun getCategoryByPositionInAdapter(categoryPosition: Int): Int {
        // The position indexes the category list as currently stored. A position outside that list
        // throws, and inside the fromCallable in saveSelectedCategories this becomes an error of
        // that Single. The category's id, not the position, is what gets saved.
        return categoryRepository.getCategories().categories[categoryPosition].id
    }

    fun getProgramConditions(programId: Int): Single<DomainProgramCondition> {
        return Single.fromCallable {
            programRepository.getProgramConditionByProgramID(programId)
        }
    }

    fun getProgramCashRateByProgramId(programId: Int): Single<List<DomainProgramCashRate>> {
        return programRepository.getProgramCashRateByProgramId(programId)
    }

    fun checkRateList(programId: Int): Single<Pair<String, String>> {
        return Single.fromCallable {
            programRepository.getProgramConditionByProgramID(programId)
        }.map {
            // Emits rateFile first and rateFileLinkName second, both taken from the program's
            // stored condition.
            Pair(it.rateFile, it.rateFileLinkName)
        }
    }

    fun getProgramConditionByProgramId(programId: Int): Single<DomainProgramCondition> {
        return Single.fromCallable {
            programRepository.getProgramConditionByProgramID(programId)
        }
    }

    fun getProgramById(programId: Int): Single<DomainProgram> {
        return Single.fromCallable {
            programRepository.getProgramById(programId)
        }
    }

    fun getProgramPromocodesByProgramId(programId: Int): Single<List<DomainPromocode>> {
        return programRepository.getProgramPromocodesByProgramId(programId)
    }

    fun getProgramGotoData(programLink: DomainProgramLink): Single<DomainProgramGoto> {
        // Only an openType exactly equal to "redirect" (case-sensitive) sends the goto data
        // through handleRedirect. Every other type returns the data as loaded.
        return if (programLink.openType == "redirect") {
            programRepository.getProgramGotoData(programLink.id)
                .flatMap { domainProgramGoto ->
                    programRepository.handleRedirect(domainProgramGoto)
                }
        } else {
            programRepository.getProgramGotoData(programLink.id)
        }
    }

    fun getPromocodesByProgramId(programId: Int) =
        programRepository.getProgramPromocodesByProgramId(programId)

    fun setDefaultFilters() {
        categoryRepository.setDefaultFilters()
    }

    fun getCacheBackCodes(): Single<List<DomainCacheBackCode>> {
        return cashBackCodeRepository.getCashBackCodes()
    }

    fun addNewCacheBackCode(text: String): Single<List<DomainCacheBackCode>> {
        return cashBackCodeRepository.addNewCacheBackCode(text)
            .flatMap { it ->
                val id = it.data?.relationships?.programs?.data?.firstOrNull()?.id.orEmpty()
                // Only the first program linked to the new code is fetched. A null anywhere in the
                // chain, or an empty programs list, leaves the id empty.
                programRepository.getProgramByIdFromApi(id)
            }.map {
                // The value from updateProgram is not passed on. The next step ignores it, and the
                // Single ends with the reloaded cashback code list.
                programRepository.updateProgram(it)
            }.flatMap {
                cashBackCodeRepository.getCashBackCodes()
            }
    }
}
