/*
 * Declares what the app can fetch or change about the signed-in user: programs, balance,
 * purchases, payouts, clicks, delivery country and feedback, plus the email, phone and social
 * registration and sign-in steps. Most methods return an RxJava Single or Completable, so results
 * and errors come through the stream. Six methods are plain blocking calls marked
 * @Throws(IOException), and five more return synchronously without that mark. Purchases, payouts
 * and clicks come in pages: a first call, then a More call given a cursor. Purchases and payouts
 * also have variants filtered by statusId.
 */
package ru.evdenix.cashback.bonus.data.repositories

import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException
import retrofit2.Response
import ru.evdenix.cashback.bonus.data.db.entity.DBUserFavorite
import ru.evdenix.cashback.bonus.data.models.AuthDto
import ru.evdenix.cashback.bonus.data.models.ForgotPassDto
import ru.evdenix.cashback.bonus.data.models.PayObjectsDto
import ru.evdenix.cashback.bonus.data.models.RememberPassApproveDto
import ru.evdenix.cashback.bonus.data.models.SentSmsCodeDto
import ru.evdenix.cashback.bonus.data.models.UserDto
import ru.evdenix.cashback.bonus.data.models.UserPayoutsDto
import ru.evdenix.cashback.bonus.data.response.BasicResponseError
import ru.evdenix.cashback.bonus.domain.models.DomainAccountData
import ru.evdenix.cashback.bonus.domain.models.DomainClicks
import ru.evdenix.cashback.bonus.domain.models.DomainDeliveryCountry
import ru.evdenix.cashback.bonus.domain.models.DomainOAuthData
import ru.evdenix.cashback.bonus.domain.models.DomainOAuthDataEntity
import ru.evdenix.cashback.bonus.domain.models.DomainPhoneRegToken
import ru.evdenix.cashback.bonus.domain.models.DomainPurchaseData
import ru.evdenix.cashback.bonus.domain.models.DomainSocialLinkEntity
import ru.evdenix.cashback.bonus.domain.models.DomainUserExistsInfo
import ru.evdenix.cashback.bonus.domain.models.FeedbackData
import ru.evdenix.cashback.bonus.domain.models.UserProgramsPresModel

interface UserDataRepository {

    fun getUserPrograms(): Single<UserProgramsPresModel>

    fun getAccountBalance(): Single<List<DomainAccountData>>

    fun getPurchases(): Single<DomainPurchaseData>

    /**
     * Gets the page after the one from getPurchases, continuing from the passed cursor; the
     * filtered pair below does the same while also keeping statusId.
     */
    fun getMorePurchases(cursor: String): Single<DomainPurchaseData>

    fun getFilteredPurchases(statusId: Int): Single<DomainPurchaseData>

    fun getMoreFilteredPurchases(cursor: String, statusId: Int): Single<DomainPurchaseData>

    fun getPayouts(): Single<UserPayoutsDto>

    fun getMorePayouts(cursor: String): Single<UserPayoutsDto>

    fun getFilteredPayouts(statusId: Int): Single<UserPayoutsDto>

    fun getMoreFilteredPayouts(cursor: String, statusId: Int): Single<UserPayoutsDto>

    fun getPayObjects(): Single<PayObjectsDto>

    fun getFeedbackData(): Single<FeedbackData>

    fun getClicks(): Single<DomainClicks>

    fun getMoreClicks(cursor: String): Single<DomainClicks>

    fun getFilteredUserPrograms(inputText: String): Single<UserProgramsPresModel>

    fun getDeliveryCountries(): Single<List<DomainDeliveryCountry>>

    fun setDeliveryCountry(domainDeliveryCountry: DomainDeliveryCountry): Single<DomainDeliveryCountry>

    fun getUserDeliveryCountry(): Single<DomainDeliveryCountry>

    fun sentLetterToEmail(userId: String, email: String): Single<UserDto>

    fun registerByEmail(login: CharSequence, password: CharSequence): Single<DomainOAuthDataEntity>

    fun registerByPhone(login: CharSequence): Single<AuthDto>

    fun forgotPassByEmail(login: CharSequence): Single<ForgotPassDto>

    fun forgotPassApprove(token: CharSequence): Single<RememberPassApproveDto>

    fun approveSmsCode(smsCode: CharSequence, tokenWithTimer: CharSequence): Single<ForgotPassDto>

    /**
     * The type string is passed through next to the token and the new password, so one method
     * serves more than one approval flow.
     */
    fun approvePassword(
        type: String,
        token: CharSequence,
        password: CharSequence
    ): Single<DomainOAuthDataEntity>

    fun isUserExist(login: CharSequence): Single<DomainUserExistsInfo>

    fun signInByPhone(login: CharSequence): Single<AuthDto>

    @Throws(IOException::class)
    fun signInByEmail(login: CharSequence, password: CharSequence): DomainOAuthDataEntity

    fun confirmTokenFromEmail(token: CharSequence): Single<ForgotPassDto>

    fun authPhoneApprove(
        code: String,
        phoneSignInToken: CharSequence
    ): Single<DomainOAuthDataEntity>

    fun sentSmsCodeAuthPhone(phone: String, phoneSignInToken: CharSequence): Single<SentSmsCodeDto>

    @Throws(IOException::class)
    fun signInSocial(url: String): DomainOAuthDataEntity

    fun registerGetByEmailOAuth(token: CharSequence): Single<DomainOAuthDataEntity>

    fun registerGetByPhoneOAuth(
        smsCode: CharSequence,
        token: CharSequence
    ): Single<DomainOAuthDataEntity>

    /**
     * Answers synchronously, so it can be checked inline before deciding between refreshOAuthData
     * and a fresh sign-in.
     */
    fun isOAuthDataValid(): Boolean

    fun isTokenExpired(): Boolean

    fun clearUserData()

    @Throws(IOException::class)
    fun getSocialLinkData(): DomainSocialLinkEntity

    fun getUserFavorites(): List<DBUserFavorite>

    @Throws(IOException::class)
    fun loadAndSaveUserData(): Boolean

    fun saveOAuthData(oAuthData: DomainOAuthData)

    /**
     * Returns nothing; success means no exception was thrown, and any I/O failure surfaces as
     * IOException to the caller.
     */
    @Throws(IOException::class)
    fun refreshOAuthData()

    @Throws(IOException::class)
    fun updateUserData()

    fun sentSmsCode(phone: String, phoneRegToken: String): Single<DomainPhoneRegToken>

    /**
     * Returns the raw Retrofit Response, so callers read the HTTP status and error body themselves
     * instead of getting a mapped model.
     */
    fun sentLetter(newMailToken: String, email: String): Single<Response<BasicResponseError>>

    /**
     * Completable carries no value, only completion or an error; it takes the same message, grade
     * and date triple as sendUserFeedbackToServer.
     */
    fun saveFeedbackDialogShowing(message: String, grade: Int, date: Long): Completable

    fun sendUserFeedbackToServer(message: String, grade: Int, date: Long): Completable

}
