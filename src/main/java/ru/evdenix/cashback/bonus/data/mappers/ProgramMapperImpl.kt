/*
 * Converts program data between API response DTOs, database entities and domain models. Network
 * lists arrive as ProgramsDto or ProgramDto, where each program's name, logo and currency sit in a
 * separate included list and are linked by relationship ids. Stored DBProgram rows already hold
 * those values flattened, so mapping them needs no lookup. Favorite status is not read from a
 * program; each program mapping recomputes it from the DBUserFavorite list passed in, and list
 * mappings move favorites to the front. Cash rates, promocodes, conditions, banners, links and
 * categories each have their own small mapping that turns missing fields into "", 0, 0.0 or true.
 */
package ru.evdenix.cashback.bonus.data.mappers

import android.util.Log
import ru.evdenix.cashback.bonus.data.db.entity.DBAppDataJoin
import ru.evdenix.cashback.bonus.data.db.entity.DBCategory
import ru.evdenix.cashback.bonus.data.db.entity.DBProgram
import ru.evdenix.cashback.bonus.data.db.entity.DBProgramCashRate
import ru.evdenix.cashback.bonus.data.db.entity.DBProgramPromocode
import ru.evdenix.cashback.bonus.data.db.entity.DBUserFavorite
import ru.evdenix.cashback.bonus.data.db.entity.ProgramCategoryJoin
import ru.evdenix.cashback.bonus.data.db.entity.ProgramCurrencyJoin
import ru.evdenix.cashback.bonus.data.models.ApiGeneralCondition
import ru.evdenix.cashback.bonus.data.models.ApiIndividualCondition
import ru.evdenix.cashback.bonus.data.models.ApiMaxholdCondition
import ru.evdenix.cashback.bonus.data.models.ApiMaxholdDoneCondition
import ru.evdenix.cashback.bonus.data.models.ApiProgram
import ru.evdenix.cashback.bonus.data.models.ApiProgramLink
import ru.evdenix.cashback.bonus.data.models.BannerDto
import ru.evdenix.cashback.bonus.data.models.BannersDto
import ru.evdenix.cashback.bonus.data.models.CategoryDto
import ru.evdenix.cashback.bonus.data.models.IncludedPromocode
import ru.evdenix.cashback.bonus.data.models.ProgramCashRateByProgramIdDto
import ru.evdenix.cashback.bonus.data.models.ProgramCurrencyDto
import ru.evdenix.cashback.bonus.data.models.ProgramDescriptionDto
import ru.evdenix.cashback.bonus.data.models.ProgramDto
import ru.evdenix.cashback.bonus.data.models.ProgramGotoDto
import ru.evdenix.cashback.bonus.data.models.ProgramLinksDto
import ru.evdenix.cashback.bonus.data.models.ProgramMiscDto
import ru.evdenix.cashback.bonus.data.models.ProgramPromocodesByProgramIdDto
import ru.evdenix.cashback.bonus.data.models.ProgramsDto
import ru.evdenix.cashback.bonus.data.response.ApiIncluded
import ru.evdenix.cashback.bonus.data.response.ApiIncludedAttribute
import ru.evdenix.cashback.bonus.data.response.ApiRSData
import ru.evdenix.cashback.bonus.domain.models.DomainBanner
import ru.evdenix.cashback.bonus.domain.models.DomainCondition
import ru.evdenix.cashback.bonus.domain.models.DomainProgram
import ru.evdenix.cashback.bonus.domain.models.DomainProgramCashRate
import ru.evdenix.cashback.bonus.domain.models.DomainProgramCondition
import ru.evdenix.cashback.bonus.domain.models.DomainProgramGoto
import ru.evdenix.cashback.bonus.domain.models.DomainProgramLink
import ru.evdenix.cashback.bonus.domain.models.DomainPromocode
import ru.evdenix.cashback.bonus.domain.models.Programs
import ru.evdenix.cashback.bonus.utils.extentions.doubleToStringFormat
import ru.evdenix.cashback.bonus.utils.extentions.removeAllWhiteSpaces
import ru.evdenix.cashback.bonus.utils.extentions.stringToDouble
import ru.evdenix.cashback.bonus.utils.extentions.stringToInt
import ru.evdenix.cashback.bonus.utils.extentions.toDateDdMmYyyyFormat

/**
 * Holds no fields, so its methods can be called in any order and from any number of callers.
 */
class ProgramMapperImpl : ProgramMapper {

    /**
     * Builds a page of domain programs in two passes. The first keeps the programs in the
     * requested category, where currentCategoryId 0 keeps every program. The second resolves each
     * kept program against the response's included list. A program that fails either pass is
     * logged and left out, so one bad entry does not fail the whole page. The result carries the
     * response's prev and next links, or "" when links are absent.
     */
    override fun mapApiProgramDataToDomainProgram(
        programs: ProgramsDto,
        currentCategoryId: Int,
        listFavoritesProgram: List<DBUserFavorite>
    ): Programs {
        val listApiProgram = mutableListOf<ApiProgram>()
        val listDomainProgram = mutableListOf<DomainProgram>()

        programs.listProgramData.forEach {
            // Example: with currentCategoryId 5, a program whose category relationships have ids
            // "2" and "5" is kept and one with only "2" is skipped. With 0, both are kept.
            if (currentCategoryId == 0) {
                listApiProgram.add(it)
            } else {
                if (currentCategoryId != 0) {

                    // A category relationship id that is not a whole number makes toInt throw. The
                    // catch below then drops only that program and the loop goes on.
                    try {
                        val listApiCategoryRSData =
                            it.programRelationShips.categoriesRRSData

                        if (listApiCategoryRSData.data.any { apiCategoryRSData ->
                                apiCategoryRSData.id?.toInt() == currentCategoryId
                            }
                        ) {
                            listApiProgram.add(it)
                        }
                    } catch (e: Exception) {
                        Log.e(
                            "ProgramMapper",
                            "mapApiProgramDataToDomainProgram | " +
                                    "Failed to handle program { id: ${it.id}, title: ${it.programInfoDto.title}}"
                        )
                    }
                }
            }
        }

        // Each program is mapped inside its own try. A failure, such as a non-numeric program id,
        // drops only that entry from the page.
        listApiProgram.forEach {
            try {
                listDomainProgram.add(
                    mapApiProgramToDomainProgram(
                        programs.listIncluded, it, listFavoritesProgram
                    )
                )
            } catch (e: Exception) {
                Log.e(
                    "ProgramMapper",
                    "mapApiProgramDataToDomainProgram | " +
                            "Failed to map program { id: ${it.id}, title: ${it.programInfoDto.title}}"
                )
            }
        }

        // Favorite programs go first
        return Programs(
            listDomainProgram.sortedBy { !it.isFavorite },
            programs.links?.prev ?: "",
            programs.links?.next ?: ""
        )
    }


    /**
     * Combines the program's own attributes with two lookups in the included list: the misc entry
     * supplies the name and logo, and the currency entry supplies the sign. The id goes through
     * toInt, so a non-numeric id throws to the caller, while a null id becomes 0. The program
     * counts as a favorite when any favoriteId equals its id. It allows mobile traffic unless its
     * tags contain "mobileTrafficNotAllowed".
     */
    private fun mapApiProgramToDomainProgram(
        listIncluded: List<ApiIncluded>?,
        apiProgram: ApiProgram,
        listFavoritesProgram: List<DBUserFavorite>
    ): DomainProgram {

        val apiProgramMisc =
            mapApiIncludedProgramMiscToDomainProgramMisc(listIncluded, apiProgram)

        return DomainProgram(
            id = apiProgram.id?.toInt() ?: 0,
            isFavorite = listFavoritesProgram.any { userFavorite ->
                userFavorite.favoriteId == apiProgram.id
            },
            name = apiProgramMisc?.name ?: "",
            keywords = apiProgram.programInfoDto.keywords ?: "",
            isOneRate = apiProgram.programInfoDto.isOneRate,
            isRateMaxPercent = apiProgram.programInfoDto.isRateMaxPercent,
            rateMaxSize = apiProgram.programInfoDto.rateMaxSize ?: "",
            logoPath = apiProgramMisc?.logo ?: "",
            isMobileTrafficAllowed = !apiProgram.programInfoDto
                .tags.contains("mobileTrafficNotAllowed"),
            currencySign = mapApiIncludedCurrencyToDomainCurrency(listIncluded, apiProgram)
        )
    }

    // The last matching included entry wins
    private fun mapApiIncludedProgramMiscToDomainProgramMisc(
        listIncluded: List<ApiIncluded>?,
        apiProgram: ApiProgram
    ): ProgramMiscDto? {
        // Declared as the supertype and cast on return, because a var assigned inside the forEach
        // lambda cannot be smart-cast afterwards. Only ProgramMiscDto values are ever assigned to
        // it, so the cast holds.
        var programMisc: ApiIncludedAttribute? = null

        // An entry matches when its attributes are a ProgramMiscDto and its id equals the id in
        // the program's misc relationship. The result is null when nothing matches or the included
        // list is null.
        listIncluded?.forEach {
            if (it.attributes is ProgramMiscDto && it.id ==
                apiProgram.programRelationShips.programMiscRSData.data.id
            ) {
                programMisc = it.attributes
            }
        }
        return programMisc as ProgramMiscDto?
    }

    /**
     * Scans the whole list, so the last currency entry matching the program's currency
     * relationship supplies the sign. Returns "" when the list is null, nothing matches or the
     * sign is null.
     */
    private fun mapApiIncludedCurrencyToDomainCurrency(
        listIncluded: List<ApiIncluded>?,
        apiProgram: ApiProgram
    ): String {
        var currencySign = ""

        listIncluded?.forEach { included ->
            if (included.attributes is ProgramCurrencyDto) {
                if (included.id == apiProgram.programRelationShips.currencyRSData.data.id) {
                    currencySign = included.attributes.currencySign ?: ""
                }
            }
        }
        return currencySign
    }

    /**
     * Produces one DBProgram per program, in the same order. All programs share the one included
     * list for their name, logo and currency lookups.
     */
    override fun listApiProgramToDBProgram(
        listProgramData: List<ApiProgram>,
        listIncluded: List<ApiIncluded>
    ): List<DBProgram> {
        return listProgramData.map {
            apiProgramToDBProgram(it, listIncluded)
        }
    }

    /**
     * Flattens the relationships of every program into join rows: one row per category
     * relationship plus one for the currency relationship. Example: program "12" with categories
     * "3" and "7" and currency "1" yields three rows, ProgramCategoryJoin(3,12),
     * ProgramCategoryJoin(7,12) and ProgramCurrencyJoin(1,12). A null program id is stored as "".
     */
    override fun listProgramRSDataToDBJoinData(
        listApiProgram: List<ApiProgram>
    ): List<DBAppDataJoin> {
        val listReturnData = mutableListOf<DBAppDataJoin>()

        listApiProgram.forEach {
            // The row kind comes from each relationship's type field in apiRSDataToDBJoinData, not
            // from the relationship list it was read from.
            listReturnData += listApiRSDataToDBJoinData(
                idProgram = it.id ?: "",
                listApiRSData = it.programRelationShips.categoriesRRSData.data
            )
            listReturnData += apiRSDataToDBJoinData(
                idProgram = it.id ?: "",
                apiRSData = it.programRelationShips.currencyRSData.data
            )
        }

        return listReturnData
    }

    /**
     * Only included entries of type "cashback_rates" become rates. All of them share the sign of
     * the first included entry of type "currencies". The fix text joins amount and sign with a
     * space: fix "50" and sign "₽" give "50 ₽", and if both are missing the text is a single
     * space. A null included list gives an empty list, and a non-numeric rate id makes toInt
     * throw.
     */
    override fun mapGetProgramCashRateByProgramIdResponseToDomainProgramCashRate(from: ProgramCashRateByProgramIdDto): List<DomainProgramCashRate> {
        val includedList =
            from.included?.filter { it.type == "cashback_rates" }

        val res = includedList?.map {
            // The sign does not depend on the rate, so every rate gets the same value. The lookup
            // runs once per rate only because it sits inside map.
            val includedCurrencySign = from.included?.firstOrNull { i ->
                i.type == "currencies"
            }?.attributes?.sign ?: ""

            DomainProgramCashRate(
                it.id?.toInt() ?: 0,
                it.attributes?.name ?: "",
                "${it.attributes?.fix ?: ""} $includedCurrencySign",
                it.attributes?.percent ?: "",
                it.attributes?.percentMin ?: "",
                it.attributes?.percentMax ?: ""
            )
        }

        return res ?: listOf()
    }

    /**
     * Uses the same selection and fix text as the domain version above, with three differences.
     * Each row is tagged with the given programId. The rate id goes through stringToInt instead of
     * toInt. A null response also yields an empty list.
     */
    override fun mapGetProgramCashRateByProgramIdResponseToDBProgramCashRate(
        from: ProgramCashRateByProgramIdDto?,
        programId: Int
    ): List<DBProgramCashRate> {

        val includedList =
            from?.included?.filter { it.type == "cashback_rates" }

        val res = includedList?.map {
            val includedCurrencySign = from.included?.firstOrNull { i ->
                i.type == "currencies"
            }?.attributes?.sign ?: ""

            DBProgramCashRate(
                it.id?.stringToInt() ?: 0,
                programId = programId,
                it.attributes?.name ?: "",
                "${it.attributes?.fix ?: ""} $includedCurrencySign",
                it.attributes?.percent ?: "",
                it.attributes?.percentMin ?: "",
                it.attributes?.percentMax ?: ""
            )
        }

        return res ?: listOf()
    }

    /**
     * Copies stored rates field by field. The fix text already contains the currency sign added
     * when the row was built, so nothing is appended here.
     */
    override fun mapDBCashRateToDomainProgramCashRate(from: List<DBProgramCashRate>): List<DomainProgramCashRate> {

        return from.map {
            DomainProgramCashRate(
                id = it.id,
                name = it.cashName,
                fix = it.cashFix,
                percent = it.cashPercent,
                percentMin = it.cashPercentMin,
                percentMax = it.cashPercentMax
            )
        }
    }

    /**
     * Builds one DomainPromocode per included promotion. Each one gets a DomainProgram made from
     * the same top-level data object, so all of them describe the one program the response belongs
     * to. isFavorite is always false here, and a missing isOneRate or isRateMaxPercent defaults to
     * true. A non-numeric promotion id makes toInt throw.
     */
    override fun mapGetProgramPromocodesByProgramIdResponseToDomainPromocode(promocodes: ProgramPromocodesByProgramIdDto): List<DomainPromocode> {

        return (promocodes.included ?: listOf())
            .map { promotion ->

                DomainPromocode(
                    id = promotion.id?.toInt() ?: 0,
                    promoTitle = promotion.attributes?.title ?: "",
                    promoShortDescription = promotion.attributes?.shortDescription ?: "",
                    promoFullDescription = promotion.attributes?.fullDescription ?: "",
                    promocode = promotion.attributes?.promocode ?: "",
                    promoDateTo = promotion.attributes?.dateTo?.toDateDdMmYyyyFormat()
                        ?: "",
                    program = DomainProgram(
                        id = promocodes.data?.id?.stringToInt() ?: 0,
                        isFavorite = false,
                        name = promocodes.data?.attributes?.name ?: "",
                        keywords = promocodes.data?.attributes?.keywords ?: "",
                        isOneRate = promocodes.data?.attributes?.isOneRate ?: true,
                        isRateMaxPercent = promocodes.data?.attributes?.isRateMaxPercent ?: true,
                        rateMaxSize = promocodes.data?.attributes?.rateMaxSize ?: "",
                        logoPath = promocodes.data?.attributes?.logo ?: ""
                    )
                )
            }
    }

    /**
     * Returns an empty list at once when the response or its included list is null. Otherwise it
     * produces one row per promotion and copies the program's fields onto every row.
     */
    override fun mapGetProgramPromocodesByProgramIdResponseToDBPromocode(promocodes: ProgramPromocodesByProgramIdDto?): List<DBProgramPromocode> {

        val promos =
            promocodes?.included ?: return listOf()

        // promoDateTo is stored unformatted, with 0L when absent; toDateDdMmYyyyFormat runs only
        // when rows are read back. rateMaxSize is stored as a number: the text passes through
        // removeAllWhiteSpaces and then stringToDouble, with 0.0 when the attribute is missing.
        return promos.map { promo: IncludedPromocode ->

            DBProgramPromocode(
                promocodeId = promo.id?.stringToInt() ?: 0,
                programId = promocodes.data?.id ?: "",

                promoTitle = promo.attributes?.title ?: "",
                promoShortDescription = promo.attributes?.shortDescription ?: "",
                promoFullDescription = promo.attributes?.fullDescription ?: "",
                promocode = promo.attributes?.promocode ?: "",
                promoDateTo = promo.attributes?.dateTo ?: 0L,

                name = promocodes.data?.attributes?.name ?: "",
                isOneRate = promocodes.data?.attributes?.isOneRate ?: true,
                rateMaxSize = promocodes.data?.attributes?.rateMaxSize?.removeAllWhiteSpaces()
                    ?.stringToDouble() ?: 0.0,
                isRateMaxPercent = promocodes.data?.attributes?.isRateMaxPercent ?: true,
                keywords = promocodes.data?.attributes?.keywords ?: "",
                logo = promocodes.data?.attributes?.logo ?: "",
            )
        }
    }

    /**
     * The nested DomainProgram sets only id, isOneRate and rateMaxSize; its other fields take
     * DomainProgram's defaults. rateMaxSize becomes text through toString, so 1500.0 reads
     * "1500.0". mapProgram uses doubleToStringFormat instead.
     */
    override fun mapDBPromocodeToDomainPromocode(dbPromocodes: List<DBProgramPromocode>): List<DomainPromocode> {
        return dbPromocodes.map {
            DomainPromocode(
                id = it.promocodeId ?: 0,
                promoTitle = it.promoTitle ?: "",
                promoShortDescription = it.promoShortDescription ?: "",
                promoFullDescription = it.promoFullDescription ?: "",
                promocode = it.promocode ?: "",
                promoDateTo = it.promoDateTo.toDateDdMmYyyyFormat() ?: "",
                program = DomainProgram(
                    id = it.programId.stringToInt(),
                    isOneRate = it.isOneRate ?: true,
                    rateMaxSize = it.rateMaxSize.toString()
                )
            )
        }
    }

    /**
     * Sets only the list, so the prev and next links take the Programs defaults. sortedBy is
     * stable, so rows keep their stored order within the favorite and non-favorite groups.
     */
    override fun mapListProgram(
        listDBProgram: List<DBProgram>,
        listFavoritesProgram: List<DBUserFavorite>
    ): Programs {
        return Programs(
            list = listDBProgram.map {
                mapProgram(it, listFavoritesProgram)
            }.sortedBy { !it.isFavorite },
        )
    }

    /**
     * Stored rows already carry the name, logo, currency sign and mobile-traffic flag, so no
     * included lookup is needed. Favorite status is recomputed by comparing each favoriteId with
     * the row's string id. rateMaxSize is stored as a Double and turned back into text with
     * doubleToStringFormat. A null logo becomes "".
     */
    private fun mapProgram(
        dbProgram: DBProgram,
        listFavoritesProgram: List<DBUserFavorite>
    ): DomainProgram {
        return DomainProgram(
            id = dbProgram.id.let { it.stringToInt() },
            isFavorite = listFavoritesProgram.any { userFavorite ->
                userFavorite.favoriteId == dbProgram.id
            },
            name = dbProgram.name,
            keywords = dbProgram.keywords,
            isOneRate = dbProgram.isOneRate,
            isRateMaxPercent = dbProgram.isRateMaxPercent,
            rateMaxSize = dbProgram.rateMaxSize.doubleToStringFormat(),
            logoPath = dbProgram.logo ?: "",
            isMobileTrafficAllowed = dbProgram.isMobileTrafficAllowed,
            currencySign = dbProgram.currencySign
        )
    }

    /**
     * The included list is split into four condition groups by attribute type and read back by
     * key, and a group with no entries comes back empty. These keys must match the ones written in
     * mapListApiCondition; a mismatched key yields an empty group without any error.
     */
    override fun mapProgramDescription(apiProgramDescriptionData: ProgramDescriptionDto): DomainProgramCondition {
        val listIncluded = mapListApiCondition(apiProgramDescriptionData.listIncluded)

        val programDescriptionAttributes = apiProgramDescriptionData.programDescription.attributes

        return DomainProgramCondition(
            description = programDescriptionAttributes.description ?: "",
            rateFile = programDescriptionAttributes.rateFile ?: "",
            rateFileLinkName = programDescriptionAttributes.rateFileLinkName ?: "",
            listGeneralCondition = listIncluded["general_conditions"] ?: listOf(),
            listIndividualCondition = listIncluded["individual_conditions"] ?: listOf(),
            listMaxholdCondition = listIncluded["maxhold_conditions"] ?: listOf(),
            listMaxholdDoneCondition = listIncluded["maxhold_done_conditions"] ?: listOf(),

            )
    }

    /**
     * Produces one DomainBanner per banner, in response order. A missing id, image URL or place
     * becomes "", and a missing program id becomes 0.
     */
    override fun mapListBanner(bannersData: BannersDto): List<DomainBanner> {
        return bannersData.listBanner.map {
            mapBanner(it)
        }
    }

    private fun mapBanner(bannerDto: BannerDto): DomainBanner {
        return DomainBanner(
            bannerId = bannerDto.id ?: "",
            imageUrl = bannerDto.attribute.imageUrl ?: "",
            programId = bannerDto.attribute.programId?.stringToInt() ?: 0,
            place = bannerDto.attribute.place ?: ""
        )
    }

    /**
     * Exposes mapProgram for a single stored row. Favorite status comes only from the list passed
     * in.
     */
    override fun mapPrograms(
        dbProgram: DBProgram,
        listFavoritesProgram: List<DBUserFavorite>
    ): DomainProgram {
        return mapProgram(dbProgram, listFavoritesProgram)
    }

    /**
     * Produces one DomainProgramLink per entry, keeping the response order.
     */
    override fun mapListProgramLinks(programLinks: ProgramLinksDto): List<DomainProgramLink> {
        return programLinks.data.map {
            mapProgramLinks(it)
        }
    }

    /**
     * A missing redirect URL becomes "", so an empty string stands for no redirect.
     */
    override fun mapProgramGoto(programGoto: ProgramGotoDto): DomainProgramGoto {
        return DomainProgramGoto(
            redirectUrl = programGoto.data.gotoAttr.redirectUrl ?: ""
        )
    }

    /**
     * A null included list is replaced by an empty one. The row then gets name "", logo null and
     * currency sign "".
     */
    override fun mapProgramDtoToDbProgram(programResponse: ProgramDto): DBProgram {
        return apiProgramToDBProgram(
            programResponse.program,
            programResponse.listIncluded ?: listOf()
        )
    }

    /**
     * This method does not filter by category and does not catch per-program failures, unlike
     * mapApiProgramDataToDomainProgram. One program with a non-numeric id makes the whole call
     * throw. Favorites are still moved first.
     */
    override fun mapProgramsDtoToPrograms(
        programs: ProgramsDto,
        favoritePrograms: List<DBUserFavorite>
    ): List<DomainProgram> {
        return programs.listProgramData.map {
            mapApiProgramToDomainProgram(programs.listIncluded, it, favoritePrograms)
        }.sortedBy { !it.isFavorite }
    }

    /**
     * A missing id, name or alias becomes "", and a missing sort value becomes 0.
     */
    override fun mapCategoriesToDbCategories(categories: List<CategoryDto>): List<DBCategory> {
        return categories.map {
            DBCategory(
                id = it.id ?: "",
                categoryName = it.attributes?.categoryName ?: "",
                categoryAlias = it.attributes?.categoryAlias ?: "",
                categorySort = it.attributes?.categorySort ?: 0,
                categoryIcon = it.attributes?.categoryAlias,
                categoryBackground = it.attributes?.categoryAlias
            )
        }
    }

    /**
     * Single-program counterpart of mapProgramsDtoToPrograms. Exceptions from the id conversion
     * reach the caller.
     */
    override fun mapProgramDtoToDomainProgram(
        programDto: ProgramDto,
        favoritesProgram: List<DBUserFavorite>
    ): DomainProgram {
        return mapApiProgramToDomainProgram(
            programDto.listIncluded, programDto.program, favoritesProgram
        )
    }

    /**
     * packageUrl and packageName are passed through unchanged and may be null. Other missing
     * fields become "" or 0.
     */
    private fun mapProgramLinks(apiProgramLink: ApiProgramLink): DomainProgramLink {
        val attr = apiProgramLink.linksAttr

        return DomainProgramLink(
            id = apiProgramLink.id?.stringToInt() ?: 0,
            verifyRequired = attr.verifyRequired ?: "",
            priority = attr.priority ?: 0,
            title = attr.title ?: "",
            text = attr.text ?: "",
            packageUrl = attr.packageUrl,
            packageName = attr.packageName,
            openType = attr.openType ?: "",
        )
    }

    /**
     * Walks the included list once and puts each entry into a group by the runtime type of its
     * attributes. Entries of any other type are ignored, and entries keep their response order
     * within a group.
     */
    private fun mapListApiCondition(listIncluded: List<ApiIncluded>): Map<String, List<DomainCondition>> {
        val listApiGeneralCondition = mutableListOf<DomainCondition>()
        val listApiIndividualCondition = mutableListOf<DomainCondition>()
        val listApiMaxholdCondition = mutableListOf<DomainCondition>()
        val listApiMaxholdDoneCondition = mutableListOf<DomainCondition>()

        listIncluded.forEach {
            val attr = it.attributes

            // Each branch smart-casts attr, so the mapApiIncludet overload for that type is chosen
            // at compile time.
            when (attr) {
                is ApiGeneralCondition -> listApiGeneralCondition += mapApiIncludet(attr)
                is ApiIndividualCondition -> listApiIndividualCondition += mapApiIncludet(attr)
                is ApiMaxholdCondition -> listApiMaxholdCondition += mapApiIncludet(attr)
                is ApiMaxholdDoneCondition -> listApiMaxholdDoneCondition += mapApiIncludet(attr)
            }

        }

        // All four keys are always present, though any of their lists may be empty.
        return mapOf(
            "general_conditions" to listApiGeneralCondition,
            "individual_conditions" to listApiIndividualCondition,
            "maxhold_conditions" to listApiMaxholdCondition,
            "maxhold_done_conditions" to listApiMaxholdDoneCondition
        )
    }

    /**
     * The four mapApiIncludet overloads do the same work for different attribute types: a missing
     * title or text becomes "".
     */
    private fun mapApiIncludet(attributes: ApiMaxholdDoneCondition): DomainCondition {
        return DomainCondition(
            title = attributes.title ?: "",
            text = attributes.text ?: ""
        )
    }

    private fun mapApiIncludet(attributes: ApiMaxholdCondition): DomainCondition {
        return DomainCondition(
            title = attributes.title ?: "",
            text = attributes.text ?: ""
        )
    }

    private fun mapApiIncludet(attributes: ApiIndividualCondition): DomainCondition {
        return DomainCondition(
            title = attributes.title ?: "",
            text = attributes.text ?: ""
        )
    }

    private fun mapApiIncludet(attributes: ApiGeneralCondition): DomainCondition {
        return DomainCondition(
            title = attributes.title ?: "",
            text = attributes.text ?: ""
        )
    }

    /**
     * Produces one join row per relationship, and every row carries the same program id.
     */
    private fun listApiRSDataToDBJoinData(
        idProgram: String,
        listApiRSData: List<ApiRSData>
    ): List<DBAppDataJoin> {
        return listApiRSData.map {
            apiRSDataToDBJoinData(idProgram, it)
        }
    }

    /**
     * The relationship type picks the row kind. "categories" and "currencies" produce typed joins,
     * with a missing id stored as "". Any other type falls back to a plain DBAppDataJoin.
     */
    private fun apiRSDataToDBJoinData(idProgram: String, apiRSData: ApiRSData): DBAppDataJoin {
        return when (apiRSData.type) {

            "categories" -> {
                ProgramCategoryJoin(
                    categoryId = apiRSData.id ?: "",
                    programId = idProgram
                )
            }

            "currencies" -> {
                ProgramCurrencyJoin(
                    currencyId = apiRSData.id ?: "",
                    programId = idProgram
                )
            }

            else -> {
                DBAppDataJoin()
            }
        }
    }

    /**
     * Reuses the misc lookup for name and logo and takes the sign from
     * getApiProgramCurrencyFromListIncluded. Unlike the domain mapping, rateMaxSize is stored as a
     * number: it is stripped of whitespace and parsed, with 0.0 when the field is missing. Links,
     * uriCode and title become "" when absent, while logo, mainCategory and backgroundImage are
     * kept as given, nulls included.
     */
    private fun apiProgramToDBProgram(
        apiProgram: ApiProgram,
        listIncluded: List<ApiIncluded>
    ): DBProgram {

        val apiProgramMisc =
            mapApiIncludedProgramMiscToDomainProgramMisc(listIncluded, apiProgram)

        return DBProgram(
            id = apiProgram.id ?: "",
            type = apiProgram.type ?: "",
            name = apiProgramMisc?.name ?: "",
            noCashback = apiProgram.programInfoDto.noCashback,
            isMobileTrafficAllowed = !apiProgram.programInfoDto.tags
                .contains("mobileTrafficNotAllowed"),
            isOneRate = apiProgram.programInfoDto.isOneRate,
            rateMaxSize = apiProgram.programInfoDto.rateMaxSize
                ?.removeAllWhiteSpaces()
                ?.stringToDouble() ?: 0.0,
            isRateMaxPercent = apiProgram.programInfoDto.isRateMaxPercent,
            uriCode = apiProgram.programInfoDto.uriCode ?: "",
            shortDescription = apiProgram.programInfoDto.shortDescription ?: "",
            keywords = apiProgram.programInfoDto.keywords ?: "",
            logo = apiProgramMisc?.logo,
            mainCategory = apiProgram.programInfoDto.mainCategory,
            backgroundImage = apiProgram.programInfoDto.backgroundImage,
            title = apiProgram.programInfoDto.title ?: "",
            selfLink = apiProgram.links.self ?: "",
            relatedLink = apiProgram.links.related ?: "",
            currencySign = getApiProgramCurrencyFromListIncluded(
                listIncluded,
                apiProgram.programRelationShips.currencyRSData.data.id
            ).currencySign ?: ""
        )
    }

    /**
     * Returns a copy of the included currency whose id equals currencyId, with missing name, sign
     * or rate replaced by "". When several entries match, the last one wins. With no match, it
     * returns ProgramCurrencyDto() with its constructor defaults. Because == compares nullable
     * values, a null currencyId matches a currency entry whose id is also null.
     */
    private fun getApiProgramCurrencyFromListIncluded(
        listIncluded: List<ApiIncluded>,
        currencyId: String?
    ): ProgramCurrencyDto {
        var result = ProgramCurrencyDto()

        listIncluded.forEach { included ->
            if (included.attributes is ProgramCurrencyDto) {
                if (included.id == currencyId) {
                    result = ProgramCurrencyDto(
                        currencyName = included.attributes.currencyName ?: "",
                        currencySign = included.attributes.currencySign ?: "",
                        currencyRate = included.attributes.currencyRate ?: "",
                    )
                }
            }
        }
        return result
    }
}
