/*
 * Declares how server responses and stored rows become the models the domain and screens use, plus
 * one reverse step that turns a program model back into rows for storage. The interface declares
 * no state; each method maps its arguments to one result. Programs can go from a clicks response
 * to a presentation model, down to database rows, and back up again through three matching
 * methods.
 */
package ru.evdenix.cashback.bonus.data.mappers

import ru.evdenix.cashback.bonus.data.db.entity.DBUserBalance
import ru.evdenix.cashback.bonus.data.db.entity.DBUserData
import ru.evdenix.cashback.bonus.data.db.entity.DBUserPrograms
import ru.evdenix.cashback.bonus.data.db.entity.DBUserTicket
import ru.evdenix.cashback.bonus.data.models.ApiUserTicket
import ru.evdenix.cashback.bonus.data.models.ClicksDto
import ru.evdenix.cashback.bonus.data.models.DeliveryCountriesDto
import ru.evdenix.cashback.bonus.data.models.OAuthDto
import ru.evdenix.cashback.bonus.data.models.PayObjectsDto
import ru.evdenix.cashback.bonus.data.models.SalesDto
import ru.evdenix.cashback.bonus.data.models.SentSmsCodeDto
import ru.evdenix.cashback.bonus.data.models.SocialLinkDto
import ru.evdenix.cashback.bonus.data.models.UserBalanceDto
import ru.evdenix.cashback.bonus.data.models.UserClicksDto
import ru.evdenix.cashback.bonus.data.models.UserDeliveryCountryDto
import ru.evdenix.cashback.bonus.data.models.UserExistsInfoDto
import ru.evdenix.cashback.bonus.data.models.UserPayoutsDto
import ru.evdenix.cashback.bonus.data.models.UsersDto
import ru.evdenix.cashback.bonus.domain.models.DomainAccountData
import ru.evdenix.cashback.bonus.domain.models.DomainClicks
import ru.evdenix.cashback.bonus.domain.models.DomainDeliveryCountry
import ru.evdenix.cashback.bonus.domain.models.DomainOAuthDataEntity
import ru.evdenix.cashback.bonus.domain.models.DomainPayoutsData
import ru.evdenix.cashback.bonus.domain.models.DomainPhoneRegToken
import ru.evdenix.cashback.bonus.domain.models.DomainPurchaseData
import ru.evdenix.cashback.bonus.domain.models.DomainSocialLinkEntity
import ru.evdenix.cashback.bonus.domain.models.DomainUserExistsInfo
import ru.evdenix.cashback.bonus.domain.models.UserProgramsPresModel

/**
 * Converts network DTOs and database entities into domain and presentation models.
 */
interface UserMapper {
    /**
     * Takes a nullable response but declares a non-null result, so an implementation must still
     * return a token entity when nothing came back.
     */
    fun mapOAuth(oAuthDto: OAuthDto?): DomainOAuthDataEntity
    fun mapSentSmsCodeResponseToDomainPhoneRegToken(sentSmsCodeDto: SentSmsCodeDto): DomainPhoneRegToken
    fun mapDBUserProgramsToUserProgramsPresModel(dbUserPrograms: List<DBUserPrograms>): UserProgramsPresModel
    /**
     * Reverse of the method above: one presentation model fans out into a list of database rows.
     */
    fun mapApiUserProgramsToDbUserPrograms(apiUserPrograms: UserProgramsPresModel): List<DBUserPrograms>
    fun mapApiUserProgramsToUserProgramsPresModel(userClicksDto: UserClicksDto): UserProgramsPresModel
    /**
     * Merges two separate responses, payouts and pay objects, into one result, so both must be on
     * hand before the call.
     */
    fun mapPayoutsAndPayObjectsToDomainPayoutsData(
        userPayoutsDto: UserPayoutsDto,
        payObjectsDto: PayObjectsDto
    ): DomainPayoutsData

    fun mapPurchases(userSaleData: SalesDto): DomainPurchaseData
    fun mapApiUserTicketToDB(id: String, apiUserTicket: ApiUserTicket): DBUserTicket
    fun mapUserDataToDB(usersDto: UsersDto?): DBUserData
    /**
     * This method and mapAccountBalance return the same account list type. This one reads a
     * balance response, and mapAccountBalance reads stored balance rows.
     */
    fun mapUserBalanceResponseToDomainAccountData(userBalanceDto: UserBalanceDto): List<DomainAccountData>
    fun mapAccountBalance(listBalance: List<DBUserBalance>): List<DomainAccountData>
    fun mapSocialLinkEntity(socialLinkEntity: SocialLinkDto): DomainSocialLinkEntity
    fun mapDeliveryCountries(dto: DeliveryCountriesDto): List<DomainDeliveryCountry>

    fun mapUserDeliveryCountry(dto: UserDeliveryCountryDto): DomainDeliveryCountry
    /**
     * Like mapOAuth, mapUserDataToDB and mapUserExistsInfoEntity, it accepts a nullable input yet
     * promises a non-null result.
     */
    fun mapClicks(clicksDto: ClicksDto?): DomainClicks
    fun mapUserExistsInfoEntity(userExistInfo: UserExistsInfoDto?): DomainUserExistsInfo
}
