/*
 * Declares the user-account operations the data layer needs from the server. These cover sign-in
 * and registration by email, phone or social URL, password recovery and SMS codes, balance,
 * payouts, purchases and clicks, delivery countries, email letters, feedback, social links and
 * subscriptions. Methods mix return styles: nullable or plain DTOs returned directly, which finish
 * before returning, and Rx Single or Completable values the caller subscribes to. List-style data
 * comes in pairs of a plain call and a cursor-taking getMore variant, and purchases and payouts
 * also have status-filtered pairs.
 */
package ru.evdenix.cashback.bonus.data.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import ru.evdenix.cashback.bonus.data.models.AuthDto
import ru.evdenix.cashback.bonus.data.models.ClicksDto
import ru.evdenix.cashback.bonus.data.models.DeliveryCountriesDto
import ru.evdenix.cashback.bonus.data.models.ForgotPassDto
import ru.evdenix.cashback.bonus.data.models.OAuthDto
import ru.evdenix.cashback.bonus.data.models.PayObjectsDto
import ru.evdenix.cashback.bonus.data.models.RememberPassApproveDto
import ru.evdenix.cashback.bonus.data.models.SalesDto
import ru.evdenix.cashback.bonus.data.models.SentSmsCodeDto
import ru.evdenix.cashback.bonus.data.models.SocialLinkDto
import ru.evdenix.cashback.bonus.data.models.SubscriptionDto
import ru.evdenix.cashback.bonus.data.models.UserBalanceDto
import ru.evdenix.cashback.bonus.data.models.UserClicksDto
import ru.evdenix.cashback.bonus.data.models.UserDeliveryCountryDto
import ru.evdenix.cashback.bonus.data.models.UserDto
import ru.evdenix.cashback.bonus.data.models.UserExistsInfoDto
import ru.evdenix.cashback.bonus.data.models.UserPayoutsDto
import ru.evdenix.cashback.bonus.data.models.UsersDto
import ru.evdenix.cashback.bonus.data.response.BasicResponseError
import ru.evdenix.cashback.bonus.domain.models.DomainDeliveryCountry
import ru.evdenix.cashback.bonus.domain.models.DomainOAuthData

interface UserCloudDataSource {

    /**
     * The result is nullable, so callers must handle a missing OAuthDto.
     */
    fun refreshOAuthData(oldOAuthData: DomainOAuthData): OAuthDto?

    fun getUserData(): UsersDto?

    fun isUserExist(login: CharSequence): Single<UserExistsInfoDto>

    /**
     * The returned OAuthDto is nullable.
     */
    fun signIn(login: CharSequence, password: CharSequence): OAuthDto?

    fun signInByPhone(login: CharSequence): Single<AuthDto>

    /**
     * Needs the phone sign-in token alongside the SMS code; sentSmsCodeAuthPhone takes the same
     * kind of token.
     */
    fun authPhoneApprove(code: String, phoneSignInToken: CharSequence): Single<OAuthDto>

    fun registerByEmail(email: CharSequence, password: CharSequence): Single<OAuthDto>

    /**
     * Email registration has two steps here, both ending in an OAuthDto: registerByEmail with
     * credentials, and this call with a token.
     */
    fun registerByEmailGetOAuth(token: CharSequence): Single<OAuthDto>

    fun registerByPhone(phone: CharSequence): Single<AuthDto>

    /**
     * Phone registration mirrors the email flow: registerByPhone returns an AuthDto, and this call
     * exchanges the SMS code plus a token for an OAuthDto.
     */
    fun registerByPhoneGetOAuth(smsCode: CharSequence, token: CharSequence): Single<OAuthDto>

    fun rememberPassByEmail(email: CharSequence): Single<ForgotPassDto>

    fun rememberPassApprove(token: CharSequence): Single<RememberPassApproveDto>

    fun sentSmsCode(phone: String, phoneRegToken: String): Single<SentSmsCodeDto>

    fun sentSmsCodeAuthPhone(phone: String, phoneSignInToken: CharSequence): Single<SentSmsCodeDto>

    /**
     * Like signIn, this returns a nullable OAuthDto.
     */
    fun signInSocial(url: String): OAuthDto?

    fun getUserBalance(): Single<UserBalanceDto>

    fun getUserPrograms(): Single<UserClicksDto>

    fun getPayouts(): Single<UserPayoutsDto>

    /**
     * Cursor-taking counterpart of getPayouts, which takes no cursor.
     */
    fun getMorePayouts(cursor: String): Single<UserPayoutsDto>

    fun getPayObjects(): Single<PayObjectsDto>

    fun getUserDeliveryCountry(): Single<UserDeliveryCountryDto>

    fun getDeliveryCountries(): Single<DeliveryCountriesDto>

    fun setDeliveryCountry(domainDeliveryCountry: DomainDeliveryCountry): Single<UserDeliveryCountryDto>

    fun getPurchases(): Single<SalesDto>

    fun getMorePurchases(cursor: String): Single<SalesDto>

    fun getClicks(): Single<ClicksDto>

    fun getMoreClicks(cursor: String): Single<ClicksDto>

    fun getFilteredPurchases(statusId: Int): Single<SalesDto>

    /**
     * The statusId is passed again with each cursor call, alongside the cursor.
     */
    fun getMoreFilteredPurchases(cursor: String, statusId: Int): Single<SalesDto>

    fun getFilteredPayouts(statusId: Int): Single<UserPayoutsDto>

    fun getMoreFilteredPayouts(
        cursor: String,
        statusId: Int
    ): Single<UserPayoutsDto>

    /**
     * Returns the raw Retrofit Response, so the caller inspects the status and error body itself
     * rather than getting a parsed DTO.
     */
    fun sentLetter(newMailToken: String, email: String): Single<Response<BasicResponseError>>

    /**
     * Unlike sentLetter, this takes an explicit userId and yields a UserDto.
     */
    fun sentLetterToEmail(userId: String, email: String): Single<UserDto>

    /**
     * As a Completable it reports only success or failure; grade and the Long date are passed as
     * given.
     */
    fun sendUserFeedback(message:String,grade:Int,date:Long): Completable

    /**
     * Returned directly rather than through Rx, so the call finishes before returning and the
     * caller chooses the thread; the same holds for getSubscriptions.
     */
    fun getSocialLink(): SocialLinkDto

    fun getSubscriptions(): SubscriptionDto
}
