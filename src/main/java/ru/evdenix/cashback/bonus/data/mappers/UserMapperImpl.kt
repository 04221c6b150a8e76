/*
 * Converts network DTOs and stored database rows into database entities and domain models for user
 * data, OAuth tokens, social links, balances, program lists, clicks, purchases, payouts, tickets
 * and delivery countries. The class holds no fields, so calls share no state and can run in any
 * order; apart from countTimeOffset reading the clock, each result depends only on its arguments.
 * Nullable input is replaced by defaults ("" for text, 0 for numbers, false for flags), so most
 * outputs are non-null. Where a response pairs data items with included items (balances, clicks,
 * purchases, payouts), the matching included entry is found by id, or by type and id, and the
 * first match wins. Display strings join amounts and currency signs with a space.
 */
package ru.evdenix.cashback.bonus.data.mappers

import android.util.Base64

import com.google.gson.Gson
import com.google.gson.JsonParser

import ru.evdenix.cashback.bonus.data.TokenData
import ru.evdenix.cashback.bonus.data.db.entity.DBIncludedEntity
import ru.evdenix.cashback.bonus.data.db.entity.DBTicketField
import ru.evdenix.cashback.bonus.data.db.entity.DBUserBalance
import ru.evdenix.cashback.bonus.data.db.entity.DBUserClick
import ru.evdenix.cashback.bonus.data.db.entity.DBUserData
import ru.evdenix.cashback.bonus.data.db.entity.DBUserFavorite
import ru.evdenix.cashback.bonus.data.db.entity.DBUserInfo
import ru.evdenix.cashback.bonus.data.db.entity.DBUserNotify
import ru.evdenix.cashback.bonus.data.db.entity.DBUserPayout
import ru.evdenix.cashback.bonus.data.db.entity.DBUserPrograms
import ru.evdenix.cashback.bonus.data.db.entity.DBUserSale
import ru.evdenix.cashback.bonus.data.db.entity.DBUserSaleBasket
import ru.evdenix.cashback.bonus.data.db.entity.DBUserSubscriptions
import ru.evdenix.cashback.bonus.data.db.entity.DBUserTicket
import ru.evdenix.cashback.bonus.data.models.ApiSalesData
import ru.evdenix.cashback.bonus.data.models.ApiSalesDataBasket
import ru.evdenix.cashback.bonus.data.models.ApiSalesIncluded
import ru.evdenix.cashback.bonus.data.models.ApiTicketField
import ru.evdenix.cashback.bonus.data.models.ApiUserBalance
import ru.evdenix.cashback.bonus.data.models.ApiUserClick
import ru.evdenix.cashback.bonus.data.models.ApiUserInfo
import ru.evdenix.cashback.bonus.data.models.ApiUserNotify
import ru.evdenix.cashback.bonus.data.models.ApiUserPayout
import ru.evdenix.cashback.bonus.data.models.ApiUserSale
import ru.evdenix.cashback.bonus.data.models.ApiUserTicket
import ru.evdenix.cashback.bonus.data.models.BasketDto
import ru.evdenix.cashback.bonus.data.models.ClickDto
import ru.evdenix.cashback.bonus.data.models.ClickIncludedDto
import ru.evdenix.cashback.bonus.data.models.ClicksDto
import ru.evdenix.cashback.bonus.data.models.DeliveryCountriesDto
import ru.evdenix.cashback.bonus.data.models.DeliveryCountryDto
import ru.evdenix.cashback.bonus.data.models.OAuthDto
import ru.evdenix.cashback.bonus.data.models.PayObjectsDto
import ru.evdenix.cashback.bonus.data.models.SalesDto
import ru.evdenix.cashback.bonus.data.models.SentSmsCodeDto
import ru.evdenix.cashback.bonus.data.models.SocialLinkDataDto
import ru.evdenix.cashback.bonus.data.models.SocialLinkDto
import ru.evdenix.cashback.bonus.data.models.UserBalanceData
import ru.evdenix.cashback.bonus.data.models.UserBalanceDto
import ru.evdenix.cashback.bonus.data.models.UserClicksDto
import ru.evdenix.cashback.bonus.data.models.UserDeliveryCountryDto
import ru.evdenix.cashback.bonus.data.models.UserExistsInfoDto
import ru.evdenix.cashback.bonus.data.models.UserPayoutsDto
import ru.evdenix.cashback.bonus.data.models.UsersDto
import ru.evdenix.cashback.bonus.data.response.ApiIncluded
import ru.evdenix.cashback.bonus.domain.models.DomainAccountData
import ru.evdenix.cashback.bonus.domain.models.DomainBasket
import ru.evdenix.cashback.bonus.domain.models.DomainClick
import ru.evdenix.cashback.bonus.domain.models.DomainClicks
import ru.evdenix.cashback.bonus.domain.models.DomainDeliveryCountry
import ru.evdenix.cashback.bonus.domain.models.DomainOAuthData
import ru.evdenix.cashback.bonus.domain.models.DomainOAuthDataEntity
import ru.evdenix.cashback.bonus.domain.models.DomainPayout
import ru.evdenix.cashback.bonus.domain.models.DomainPayoutsData
import ru.evdenix.cashback.bonus.domain.models.DomainPhoneRegToken
import ru.evdenix.cashback.bonus.domain.models.DomainPurchase
import ru.evdenix.cashback.bonus.domain.models.DomainPurchaseData
import ru.evdenix.cashback.bonus.domain.models.DomainSocialLinkData
import ru.evdenix.cashback.bonus.domain.models.DomainSocialLinkEntity
import ru.evdenix.cashback.bonus.domain.models.DomainUserExistsInfo
import ru.evdenix.cashback.bonus.domain.models.UserProgram
import ru.evdenix.cashback.bonus.domain.models.UserProgramsPresModel
import ru.evdenix.cashback.bonus.utils.extentions.stringToInt
import ru.evdenix.cashback.bonus.utils.extentions.toDate

/**
 * Implements UserMapper with no constructor arguments; each method builds new lists and objects
 * from its input.
 */
class UserMapperImpl : UserMapper {
    /**
     * Builds the stored user record from the first element of usersDto.data and from every
     * included item. When usersDto or its data is null, the user id and self link become "" and
     * the info is read from a freshly constructed ApiUserInfo(), so mapUserInfo's defaults fill
     * any null field.
     */
    override fun mapUserDataToDB(usersDto: UsersDto?): DBUserData {
        val mapInfo = mapUserInfo(
            usersDto?.data?.get(0)?.id ?: "",
            usersDto?.data?.get(0)?.links?.self ?: "",
            usersDto?.data?.get(0)?.userInfo ?: ApiUserInfo()
        )
        // A missing included list becomes empty, so DBUserData gets an empty list instead of null.
        val mapIncluded =
            mapUserListIncluded(usersDto?.included ?: emptyList())
        return DBUserData(
            userInfo = mapInfo,
            listUserIncluded = mapIncluded
        )
    }

    /**
     * Copies both tokens and the login, each defaulting to "". The offset is computed only for a
     * non-empty access token, because countTimeOffset splits the token and indexing parts[1] would
     * throw for ""; a payload without iat also ends at 0 through the ?: 0L.
     */
    override fun mapOAuth(oAuthDto: OAuthDto?): DomainOAuthDataEntity {
        val dataEntity = DomainOAuthData(
            accessToken = oAuthDto?.data?.attributes?.accessToken ?: "",
            refreshToken = oAuthDto?.data?.attributes?.refreshToken ?: "",
            offset = if ((oAuthDto?.data?.attributes?.accessToken ?: "").isNotEmpty())
                countTimeOffset(oAuthDto?.data?.attributes?.accessToken ?: "") ?: 0L
            else 0L,
            login = oAuthDto?.data?.attributes?.login ?: ""
        )
        return DomainOAuthDataEntity(
            data = dataEntity
        )
    }

    /**
     * Maps each social link DTO in input order through mapSocialLink; an empty listData gives an
     * empty result list.
     */
    override fun mapSocialLinkEntity(socialLinkEntity: SocialLinkDto): DomainSocialLinkEntity {
        val listDomain: MutableList<DomainSocialLinkData> = ArrayList()
        socialLinkEntity.listData.forEach { socialLinkDataDto ->
            listDomain.add(mapSocialLink(socialLinkDataDto))
        }
        return DomainSocialLinkEntity(
            listData = listDomain
        )
    }

    /**
     * Formats stored balances for display, treating balanceId as a currency code for getSign.
     * Example: balanceId "RUB", waiting "100" and available "40" give "100 ₽" and "40 ₽"; an
     * unknown code gets an empty sign, leaving a trailing space as in "100 ".
     */
    override fun mapAccountBalance(listBalance: List<DBUserBalance>): List<DomainAccountData> {
        val domainList: MutableList<DomainAccountData> = ArrayList()
        listBalance.forEach { dbUserBalance ->
            domainList.add(
                DomainAccountData(
                    balanceId = dbUserBalance.balanceId,
                    waiting = dbUserBalance.waiting + " " + getSign(dbUserBalance.balanceId),
                    available = dbUserBalance.available + " " + getSign(dbUserBalance.balanceId)
                )
            )
        }
        return domainList
    }

    /**
     * Turns the presentation list into rows for storage, copying id and name one to one and
     * keeping order.
     */
    override fun mapApiUserProgramsToDbUserPrograms(userProgramsPresModel: UserProgramsPresModel): List<DBUserPrograms> {
        val list: MutableList<DBUserPrograms> = ArrayList()
        userProgramsPresModel.userPrograms.forEach { userProgram ->
            list.add(
                DBUserPrograms(
                    id = userProgram.id,
                    name = userProgram.name
                )
            )
        }
        return list
    }

    /**
     * A null data list yields an empty program list, and a missing id or name becomes "".
     * attributes is dereferenced without ?., so the DTO declares it non-nullable.
     */
    override fun mapApiUserProgramsToUserProgramsPresModel(userClicksDto: UserClicksDto): UserProgramsPresModel {
        val list: MutableList<UserProgram> = ArrayList()
        userClicksDto.data?.forEach { data ->
            list.add(
                UserProgram(
                    id = data.id ?: "",
                    name = data.attributes.name ?: ""
                )
            )
        }
        return UserProgramsPresModel(
            userPrograms = list
        )
    }

    /**
     * Counterpart of mapApiUserProgramsToDbUserPrograms: both copy the same two fields, id and
     * name, in list order.
     */
    override fun mapDBUserProgramsToUserProgramsPresModel(dbUserPrograms: List<DBUserPrograms>): UserProgramsPresModel {
        val list: MutableList<UserProgram> = ArrayList()
        dbUserPrograms.forEach { dbUserPrograms ->
            list.add(
                UserProgram(
                    id = dbUserPrograms.id,
                    name = dbUserPrograms.name
                )
            )
        }

        return UserProgramsPresModel(
            userPrograms = list
        )
    }

    /**
     * A null response, data block or attr falls back to the status "none", so callers always
     * receive a non-null status string.
     */
    override fun mapUserExistsInfoEntity(userExistInfo: UserExistsInfoDto?): DomainUserExistsInfo {
        return DomainUserExistsInfo(
            userExistInfo?.data?.attr?.status ?: "none"
        )
    }

    /**
     * Only three codes are recognised, and matching is exact and case-sensitive, so "rub" or any
     * other code gets an empty sign.
     */
    private fun getSign(sing: String): String {
        return when (sing) {
            "EUR" -> "€"
            "RUB" -> "₽"
            "USD" -> "$"
            else -> {
                ""
            }
        }
    }

    /**
     * The link DTO's id is used as the social network type. attributes is accessed without a null
     * check, and each missing link becomes "".
     */
    private fun mapSocialLink(socialLinkDto: SocialLinkDataDto): DomainSocialLinkData {
        return DomainSocialLinkData(
            typeSocial = socialLinkDto.id ?: "",
            siteLink = socialLinkDto.attributes.siteLink ?: "",
            webViewLink = socialLinkDto.attributes.webViewLink ?: "",
            appLink = socialLinkDto.attributes.appLink ?: ""
        )
    }

    // Difference in seconds between the token's "iat" claim and the local clock
    private fun countTimeOffset(accessToken: String): Long? {
        // The token is read as header.payload.signature, so parts[1] is the payload; a token
        // without a dot makes this index throw.
        val parts = accessToken.split(".")
        val payload = decodeFromBase64(parts[1])
        // The payload is parsed into a JSON tree first; asJsonObject throws if the payload is not
        // a JSON object.
        val jsonElement = JsonParser().parse(payload)
        val jsonObject = jsonElement.asJsonObject
        // Gson binds the object to TokenData, of which only iat is read here.
        val tokenData = Gson().fromJson(jsonObject, TokenData::class.java)
        // Both operands are seconds since the epoch. Example: iat 1000 read when the clock shows
        // 1012 s gives -12. A null iat returns null, which mapOAuth turns into 0.
        return tokenData.iat?.minus(System.currentTimeMillis() / 1000)
    }


    /**
     * URL_SAFE decodes the alphabet that uses '-' and '_' in place of '+' and '/', the form token
     * segments are written in.
     */
    private fun decodeFromBase64(string: String): String {
        // The segment is decoded with Base64.URL_SAFE, and the resulting bytes are read as UTF-8
        // JSON text.
        return String(Base64.decode(string, Base64.URL_SAFE), charset("UTF-8"))
    }

    /**
     * userInfo may be null; every text field then becomes "" and every flag false, while userId
     * and selfLink are stored as passed.
     */
    private fun mapUserInfo(
        userId: String,
        userSelfLink: String,
        userInfo: ApiUserInfo?
    ): DBUserInfo {
        return DBUserInfo(
            userId = userId,
            login = userInfo?.login ?: "",
            email = userInfo?.email ?: "",
            nickname = userInfo?.nickname ?: "",
            phone = userInfo?.phone ?: "",
            isFromSocnet = userInfo?.isFromSocnet ?: false,
            avatarPath = userInfo?.avatarPath ?: "",
            isAdmin = userInfo?.isAdmin ?: false,
            hasPassword = userInfo?.hasPassword ?: false,
            selfLink = userSelfLink,
            emailApproved = userInfo?.emailApproved ?: false
        )
    }

    /**
     * Keeps order and size: each included item yields exactly one entity, including items that are
     * not recognised.
     */
    private fun mapUserListIncluded(listApiIncluded: List<ApiIncluded>): List<DBIncludedEntity> {
        val listDb: MutableList<DBIncludedEntity> = ArrayList()
        listApiIncluded.forEach { apiIncluded ->
            listDb.add(mapUserIncluded(apiIncluded))
        }
        return listDb
    }

    /**
     * Picks the entity by the runtime class of attributes, and the first matching is-branch wins.
     * The type string is consulted only when attributes matches none of the six classes, so an
     * item typed "subscriptions" whose attributes is an ApiUserBalance is stored as a balance.
     */
    private fun mapUserIncluded(apiIncluded: ApiIncluded): DBIncludedEntity {
        return when (val attr = apiIncluded.attributes) {
            is ApiUserNotify -> {
                mapUserNotify(apiIncluded.id, attr)
            }
            is ApiUserBalance -> {
                mapUserBalance(apiIncluded.id, attr)
            }
            is ApiUserClick -> {
                mapUserClick(apiIncluded.id, attr)
            }
            is ApiUserSale -> {
                mapUserSale(apiIncluded.id, attr)
            }
            is ApiUserPayout -> {
                mapUserPayout(apiIncluded.id, attr)
            }
            is ApiUserTicket -> {
                mapUserTicket(apiIncluded.id, attr)
            }
            else -> {
                when (attr) {
                    else -> {
                        // Subscriptions and favorites carry only an id, so they are recognised by
                        // type rather than by attributes.
                        when (apiIncluded.type) {
                            "subscriptions" -> {
                                mapUserSubscriptions(apiIncluded.id)
                            }
                            "favorites" -> {
                                mapUserFavorite(apiIncluded.id)
                            }
                            else -> {
                                // Any other item becomes a bare DBIncludedEntity, keeping the
                                // output list as long as the input.
                                DBIncludedEntity()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun mapUserSubscriptions(id: String): DBIncludedEntity {
        return DBUserSubscriptions(
            id = id
        )
    }

    private fun mapUserFavorite(id: String): DBIncludedEntity {
        return DBUserFavorite(
            favoriteId = id
        )
    }

    /**
     * A missing timestamp defaults to 0 and a missing title or body to ""; isReaded is copied
     * without a default.
     */
    private fun mapUserNotify(id: String, apiUserNotify: ApiUserNotify): DBIncludedEntity {
        return DBUserNotify(
            notifyId = id,
            dateStamp = apiUserNotify.dateStamp ?: 0,
            title = apiUserNotify.title ?: "",
            body = apiUserNotify.body ?: "",
            isReaded = apiUserNotify.isReaded
        )
    }

    /**
     * balanceId is the included item's id, which mapAccountBalance later reads as a currency code.
     */
    private fun mapUserBalance(id: String, apiUserBalance: ApiUserBalance?): DBIncludedEntity {
        return DBUserBalance(
            balanceId = id,
            waiting = apiUserBalance?.waiting ?: "",
            available = apiUserBalance?.available ?: ""
        )
    }

    /**
     * A null attribute object gives a click with stamp and program id 0 and an empty logo URL.
     */
    private fun mapUserClick(id: String, apiUserClick: ApiUserClick?): DBIncludedEntity {
        return DBUserClick(
            clickId = id,
            clickStamp = apiUserClick?.clickStamp ?: 0,
            programId = apiUserClick?.programId ?: 0,
            logoURL = apiUserClick?.logoURL ?: ""
        )
    }

    /**
     * Copies every sale attribute with defaults and nests the basket rows; a null apiUserSale
     * still produces a sale with the given id and an empty basket.
     */
    private fun mapUserSale(id: String, apiUserSale: ApiUserSale?): DBIncludedEntity {
        return DBUserSale(
            saleId = id,
            orderId = apiUserSale?.orderId ?: "",
            programId = apiUserSale?.programId ?: 0,
            programLogoPath = apiUserSale?.programLogoPath ?: "",
            saleStamp = apiUserSale?.saleStamp ?: 0,
            approveStamp = apiUserSale?.approveStamp ?: 0,
            moneyStamp = apiUserSale?.moneyStamp ?: 0,
            updateStamp = apiUserSale?.updateStamp ?: 0,
            amount = apiUserSale?.amount ?: "",
            amountCurrencySign = apiUserSale?.amountCurrencySign ?: "",
            cashback = apiUserSale?.cashback ?: "",
            cashbackCurrencySign = apiUserSale?.cashbackCurrencySign ?: "",
            cashbackRate = apiUserSale?.cashbackRate ?: "",
            cashbackRateType = apiUserSale?.cashbackRateType ?: "",
            statusId = apiUserSale?.statusId ?: 0,
            listBasket = mapListUserSaleBasket(
                id,
                apiUserSale?.listBasketDto ?: emptyList<BasketDto>()
            )
        )
    }

    /**
     * Maps basket DTOs in input order; an empty input gives an empty list.
     */
    private fun mapListUserSaleBasket(
        saleId: String,
        listBasketDto: List<BasketDto>
    ): List<DBUserSaleBasket> {
        val basket: MutableList<DBUserSaleBasket> = ArrayList()
        listBasketDto.forEach { basketDto ->
            basket.add(
                mapSaleBasket(saleId, basketDto)
            )
        }
        return basket
    }

    /**
     * Every basket row carries the parent sale's id as saleId.
     */
    private fun mapSaleBasket(saleId: String, basketDto: BasketDto): DBUserSaleBasket {
        return DBUserSaleBasket(
            saleId = saleId,
            article = basketDto.article ?: "",
            name = basketDto.name ?: "",
            amount = basketDto.amount ?: "",
            price = basketDto.price ?: "",
            quantity = basketDto.quantity ?: "",
            cashbackRate = basketDto.cashbackRate ?: "",
            cashbackRateType = basketDto.cashbackRateType ?: "",
            cashback = basketDto.cashback ?: "",
            statusId = basketDto.statusId ?: 0
        )
    }

    /**
     * Numeric fields default to 0 and text fields to "" when apiUserPayout or a single field is
     * null.
     */
    private fun mapUserPayout(id: String, apiUserPayout: ApiUserPayout?): DBIncludedEntity {
        return DBUserPayout(
            payoutId = id,
            payoutStamp = apiUserPayout?.payoutStamp ?: 0,
            account = apiUserPayout?.account ?: "",
            amount = apiUserPayout?.amount ?: "",
            commission = apiUserPayout?.commission ?: "",
            targetId = apiUserPayout?.targetId ?: 0,
            statusId = apiUserPayout?.statusId ?: 0
        )
    }

    /**
     * Uses the same defaults as mapApiUserTicketToDB, but is typed as DBIncludedEntity so it fits
     * the included list; field rows get this ticket's id through mapListTicketField.
     */
    private fun mapUserTicket(id: String, apiUserTicket: ApiUserTicket): DBIncludedEntity {
        return DBUserTicket(
            ticketId = id,
            createStamp = apiUserTicket.createStamp ?: 0,
            themeId = apiUserTicket.themeId ?: "",
            statusId = apiUserTicket.statusId ?: "",
            lastMessage = apiUserTicket.lastMessage ?: "",
            lastMessageFromUser = apiUserTicket.lastMessageFromUser,
            listTicketField = mapListTicketField(
                id,
                apiUserTicket.listFields ?: emptyList<ApiTicketField>()
            )
        )
    }

    /**
     * Keeps input order and tags each field with the ticket id so the rows can be related to their
     * ticket.
     */
    private fun mapListTicketField(
        tickedId: String,
        apiListTicketFields: List<ApiTicketField>
    ): List<DBTicketField> {
        val listDbTicket: MutableList<DBTicketField> = ArrayList()
        apiListTicketFields.forEach { apiTicketField ->
            listDbTicket.add(
                mapTicketField(tickedId, apiTicketField)
            )
        }
        return listDbTicket
    }

    /**
     * fieldId defaults to 0 and value to "" when missing.
     */
    private fun mapTicketField(tickedId: String, apiTicketField: ApiTicketField): DBTicketField {
        return DBTicketField(
            fieldId = apiTicketField.fieldId ?: 0,
            tickedId = tickedId,
            value = apiTicketField.value ?: ""
        )
    }

    /**
     * Public counterpart of mapUserTicket with the same defaults, returning the concrete
     * DBUserTicket type.
     */
    override fun mapApiUserTicketToDB(id: String, apiUserTicket: ApiUserTicket): DBUserTicket {
        return DBUserTicket(
            ticketId = id,
            createStamp = apiUserTicket.createStamp ?: 0,
            themeId = apiUserTicket.themeId ?: "",
            statusId = apiUserTicket.statusId ?: "",
            lastMessage = apiUserTicket.lastMessage ?: "",
            lastMessageFromUser = apiUserTicket.lastMessageFromUser,
            listTicketField = mapListTicketField(id, apiUserTicket.listFields ?: emptyList())
        )
    }

    /**
     * A null data list yields an empty list. balanceId holds the currency id.
     */
    override fun mapUserBalanceResponseToDomainAccountData(userBalanceDto: UserBalanceDto): List<DomainAccountData> {
        return userBalanceDto.data?.map { userBalanceData: UserBalanceData ->
            val id = userBalanceData.relationships?.currencies?.data?.id

            // The currency id links each balance to its included currency entry, and the first
            // entry with an equal id supplies the sign; with no match or a null included list,
            // sign stays null.
            val sign = userBalanceDto.included?.firstOrNull { userBalanceIncluded ->
                userBalanceIncluded.id == id
            }?.attributes?.sign

            // Example: waiting "7.5" and available "2" with a matched sign "€" give "7.5 €" and "2
            // €".
            DomainAccountData(
                balanceId = id,
                waiting = userBalanceData.attributes?.waiting + " $sign",
                available = userBalanceData.attributes?.available + " $sign"
            )
        } ?: emptyList()
    }

    /**
     * A missing token becomes an empty phoneRegToken.
     */
    override fun mapSentSmsCodeResponseToDomainPhoneRegToken(sentSmsCodeDto: SentSmsCodeDto): DomainPhoneRegToken {
        // data and attributes are read without null checks, so only the token itself may be
        // absent.
        return DomainPhoneRegToken(
            phoneRegToken = sentSmsCodeDto.data.attributes.token ?: ""
        )
    }

    /**
     * A null response or data gives an empty list, and next defaults to "" when there is no link.
     */
    override fun mapClicks(clicksDto: ClicksDto?): DomainClicks {
        return DomainClicks(
            list = mapList(
                clicksDto?.data ?: emptyList(),
                clicksDto?.included
            ),
            next = clicksDto?.links?.next ?: ""
        )
    }

    /**
     * Pairs each click with its program entry in included by requiring both the type and the id of
     * the program_misc relationship to match; the first match supplies the logo, and with no match
     * the logo becomes "".
     */
    private fun mapList(
        data: List<ClickDto>,
        included: List<ClickIncludedDto>?
    ): List<DomainClick> {
        return data.map { clickDto ->
            val logo = included?.firstOrNull { clickIncludedDto ->
                clickIncludedDto.type == clickDto.relationships?.program_misc?.data?.type &&
                        clickIncludedDto.id == clickDto.relationships?.program_misc?.data?.id

            }?.attributes?.logo
            // clickStamp is formatted with toDate only when present; otherwise "" is used.
            DomainClick(
                programId = clickDto.attributes?.programId ?: 0,
                clickStamp = clickDto.attributes?.clickStamp?.toDate() ?: "",
                logoURL = logo ?: ""
            )
        }
    }

    /**
     * The list is copied into a mutable list. prev and next are passed on as they are, so either
     * may be null here, unlike mapClicks, which defaults next to "".
     */
    override fun mapPurchases(userSaleData: SalesDto): DomainPurchaseData {
        val list = mapListPurchases(
            purchase = userSaleData.data ?: emptyList(),
            included = userSaleData.included
        ).toMutableList()

        val next = userSaleData.links?.next
        val prev = userSaleData.links?.prev

        return DomainPurchaseData(
            list = list,
            prev = prev,
            next = next
        )
    }

    /**
     * Builds display payouts by joining each payout with its pay object (name, icon, isTarget) and
     * with its currency entry in userPayoutsDto.included (sign). A null data list gives an empty
     * list, and links holds only the next link, "" when absent.
     */
    override fun mapPayoutsAndPayObjectsToDomainPayoutsData(
        userPayoutsDto: UserPayoutsDto,
        payObjectsDto: PayObjectsDto
    ): DomainPayoutsData {
        return DomainPayoutsData(
            data = userPayoutsDto.data?.map { userPayoutsData ->
                val dataId = userPayoutsData.attributes?.payObjectId ?: 0

                // A pay object matches when its string id, converted with stringToInt, equals the
                // payout's payObjectId. A missing payObjectId is compared as 0. With no match, the
                // program name and logo are empty and isTarget is false.
                val data = payObjectsDto.data?.firstOrNull { payObjectsData ->
                    payObjectsData?.id?.stringToInt() == dataId
                }

                val id = userPayoutsData.relationships?.currencies?.data?.id

                // The sign lookup works as in mapUserBalanceResponseToDomainAccountData: the first
                // included entry whose id equals the payout's currency id. Example: amount "500"
                // and commission "10" with sign "₽" give "500 ₽" and "10 ₽".
                val sign = userPayoutsDto.included?.firstOrNull { userPayoutsIncluded ->
                    userPayoutsIncluded.id == id
                }?.attributes?.sign

                // isExpanded is always false here.
                DomainPayout(
                    account = userPayoutsData.attributes?.account ?: "",
                    amount = userPayoutsData.attributes?.amount + " $sign",
                    commission = userPayoutsData.attributes?.commission + " $sign",

                    name = data?.attributes?.name ?: "",
                    iconPath = data?.attributes?.iconPath ?: "",
                    isTarget = data?.attributes?.isTarget ?: false,

                    payoutStamp = userPayoutsData.attributes?.payoutStamp?.toDate() ?: "",
                    statusId = userPayoutsData.attributes?.statusId ?: 0,
                    isExpanded = false
                )
            } ?: emptyList(),
            links = userPayoutsDto.links?.next ?: ""
        )
    }

    /**
     * Builds one DomainPurchase per sale. The program name and logo come from the first included
     * entry whose type and id both match the sale's program_misc relationship; with no match both
     * are "".
     */
    private fun mapListPurchases(
        purchase: List<ApiSalesData>?,
        included: List<ApiSalesIncluded>?
    ): List<DomainPurchase> {

        // A null list returns early as empty.
        purchase ?: return emptyList()

        return purchase.map { apiSalesData ->
            val logoHeader = included?.firstOrNull { apiSalesIncluded ->
                apiSalesIncluded.type == apiSalesData.relationships?.program_misc?.data?.type &&
                        apiSalesIncluded.id == apiSalesData.relationships?.program_misc?.data?.id
            }
            // A missing amount defaults to "0", but the currency sign is appended as is.
            // The rate text is "" only when cashbackRate is null.
            DomainPurchase(
                saleId = apiSalesData.id ?: "",
                orderId = apiSalesData.attributes?.orderId ?: "",
                programId = apiSalesData.attributes?.programId ?: 0,
                programName = logoHeader?.attributes?.name ?: "",
                programLogoPath = logoHeader?.attributes?.logo ?: "",
                cashbackCurrencySign = apiSalesData.attributes?.cashbackCurrencySign ?: "",
                saleStamp = apiSalesData.attributes?.saleStamp?.toDate() ?: "",
                approveStamp = apiSalesData.attributes?.approveStamp ?: 0,
                moneyStamp = apiSalesData.attributes?.moneyStamp ?: "",
                updateStamp = apiSalesData.attributes?.updateStamp ?: "",
                amount = (apiSalesData.attributes?.amount ?: "0") +
                        " " + apiSalesData.attributes?.amountCurrencySign,
                cashback = mapCashback(apiSalesData),
                isShowingConversionInfo = isShowConversion(apiSalesData),
                cashbackRate = if (apiSalesData.attributes?.cashbackRate != null)
                    "${apiSalesData.attributes?.cashbackRate} " +
                            apiSalesData.attributes?.cashbackRateType
                else "",
                statusId = apiSalesData.attributes?.statusId ?: 0,
                listBasket = ArrayList(mapBasket(apiSalesData)),
                isExpanded = false
            )
        }
    }

    /**
     * Formats the sale's cashback with its currency sign and adds the ruble amount in parentheses
     * when isShowConversion reports a difference. Example: cashback "2.00", sign "$" and
     * cashbackRub "150" give "2.00 $ (150 ₽)"; with cashbackRub also "2.00" the result is "2.00
     * $".
     */
    private fun mapCashback(apiUserSale: ApiSalesData): String {
        return if (isShowConversion(apiUserSale))    {
            "${apiUserSale.attributes?.cashback}" +
                    " ${apiUserSale.attributes?.cashbackCurrencySign}" +
                    " (${apiUserSale.attributes?.cashbackRub} ₽)"
        } else {
            "${apiUserSale.attributes?.cashback}" +
                    " ${apiUserSale.attributes?.cashbackCurrencySign}"
        }
    }

    /**
     * Compares the two values for equality, so a conversion is shown whenever cashback and
     * cashbackRub differ, including when only one of them is null; two nulls compare equal and
     * hide it.
     */
    private fun isShowConversion(apiUserSale: ApiSalesData): Boolean {
        return apiUserSale.attributes?.cashback != apiUserSale.attributes?.cashbackRub
    }

    /**
     * A sale without a basket yields an empty list. Price and amount get the parent sale's
     * amountCurrencySign, and cashback is formatted by mapCashbackBasket.
     */
    private fun mapBasket(apiUserSale: ApiSalesData):List<DomainBasket> {
        val basket = apiUserSale.attributes?.basket ?: return emptyList()

        return basket.map { apiSalesDataBasket: ApiSalesDataBasket ->
            DomainBasket(
                name = apiSalesDataBasket.name,
                article = apiSalesDataBasket.article,
                cashback = mapCashbackBasket(apiSalesDataBasket, apiUserSale),
                cashbackRate = "${apiSalesDataBasket.cashbackRate} ${apiSalesDataBasket.cashbackRateType}",
                price = "${apiSalesDataBasket.price} ${apiUserSale.attributes?.amountCurrencySign}",
                quantity = "${apiSalesDataBasket.quantity}",
                amount = "${apiSalesDataBasket.amount} ${apiUserSale.attributes?.amountCurrencySign}",
                statusId = when (apiSalesDataBasket.statusId) {
                    // Only statusId 1 gets the first label; any other value gets the second.
                    1 -> "Оплачено"
                    else -> "Не оплачено"
                }
            )
        }
    }

    /**
     * Whether the ruble amount is shown is decided for the whole sale, not per basket row, so
     * every row of one sale uses the same format. Each row prints its own cashback and cashbackRub
     * together with the sale's cashback currency sign.
     */
    private fun mapCashbackBasket(
        basket: ApiSalesDataBasket,
        apiUserSale: ApiSalesData
    ): String {
        return if (isShowConversion(apiUserSale)) {
            "${basket.cashback}" +
                    " ${apiUserSale.attributes?.cashbackCurrencySign}" +
                    " (${basket.cashbackRub} ₽)"
        } else {
            "${basket.cashback}" +
                    " ${apiUserSale.attributes?.cashbackCurrencySign}"
        }
    }

    /**
     * A null data list gives an empty list; each missing id, label or short name becomes "".
     */
    override fun mapDeliveryCountries(dto: DeliveryCountriesDto): List<DomainDeliveryCountry> {
        return dto.data?.map { deliveryCountryDto: DeliveryCountryDto ->
            DomainDeliveryCountry(
                id = deliveryCountryDto.id ?: "",
                label = deliveryCountryDto.attributes?.label ?: "",
                shortName = deliveryCountryDto.attributes?.shortName ?: ""
            )
        } ?: emptyList()
    }

    /**
     * A null data block gives a country whose three fields are all "".
     */
    override fun mapUserDeliveryCountry(dto: UserDeliveryCountryDto): DomainDeliveryCountry {
        return DomainDeliveryCountry(
            id = dto.data?.id ?: "",
            label = dto.data?.attributes?.label ?: "",
            shortName = dto.data?.attributes?.shortName ?: ""
        )
    }


}
