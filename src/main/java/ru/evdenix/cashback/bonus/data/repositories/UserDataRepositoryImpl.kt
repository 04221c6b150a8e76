/*
 * Presents user, account and authentication data to the domain layer by routing each call to one
 * of three places: a cloud source, a local cache or shared-preference storage. Results are then
 * converted through the mapper. Methods marked with IOException run synchronously on the caller's
 * thread, while the rest return Rx Single or Completable values built by the data sources. OAuth
 * data kept in SPDataStore is shared state: saveOAuthData and refreshOAuthData write it, and
 * isTokenExpired and isOAuthDataValid read it. Their answers therefore reflect whatever was saved
 * last. loadAndSaveUserData fetches in a fixed order, writing the user id, then subscriptions,
 * then the user record.
 */
package ru.evdenix.cashback.bonus.data.repositories

import android.util.Base64

import com.google.gson.Gson
import com.google.gson.JsonParser

import io.reactivex.Completable
import io.reactivex.Single

import java.io.IOException
import java.nio.charset.Charset

import retrofit2.Response

import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.data.TokenData
import ru.evdenix.cashback.bonus.data.api.PersonalDataCloudSource
import ru.evdenix.cashback.bonus.data.api.PersonalDataCloudSourceImpl
import ru.evdenix.cashback.bonus.data.api.UserCloudDataSource
import ru.evdenix.cashback.bonus.data.api.UserCloudDataSourceImpl
import ru.evdenix.cashback.bonus.data.cache.UserCacheDataSource
import ru.evdenix.cashback.bonus.data.cache.UserCacheDataSourceImpl
import ru.evdenix.cashback.bonus.data.db.entity.DBSubscriptions
import ru.evdenix.cashback.bonus.data.db.entity.DBUserFavorite
import ru.evdenix.cashback.bonus.data.mappers.UserMapper
import ru.evdenix.cashback.bonus.data.mappers.UserMapperImpl
import ru.evdenix.cashback.bonus.data.models.AuthDto
import ru.evdenix.cashback.bonus.data.models.ForgotPassDto
import ru.evdenix.cashback.bonus.data.models.PayObjectsDto
import ru.evdenix.cashback.bonus.data.models.RememberPassApproveDto
import ru.evdenix.cashback.bonus.data.models.SentSmsCodeDto
import ru.evdenix.cashback.bonus.data.models.SubscriptionDto
import ru.evdenix.cashback.bonus.data.models.UserDto
import ru.evdenix.cashback.bonus.data.models.UserPayoutsDto
import ru.evdenix.cashback.bonus.data.response.BasicResponseError
import ru.evdenix.cashback.bonus.data.sp.SPDataStore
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
import ru.evdenix.cashback.bonus.utils.extentions.isInternetAvailable

/**
 * Every collaborator has a default concrete implementation, so the repository can be built with no
 * arguments or with substitutes passed in for each source.
 */
class UserDataRepositoryImpl(
    private val personalDataCloudSource: PersonalDataCloudSource = PersonalDataCloudSourceImpl(),
    private val mSPDataStore: SPDataStore = SPDataStore(),
    private val userCacheDataSource: UserCacheDataSource = UserCacheDataSourceImpl(),
    private val userCloudDataSource: UserCloudDataSource = UserCloudDataSourceImpl(),
    private val mapper: UserMapper = UserMapperImpl()
) : UserDataRepository {

    /**
     * Runs synchronously, and network failures surface as IOException. The mapped OAuth entity is
     * only returned, not stored, so the caller has to pass its data to saveOAuthData.
     */
    @Throws(IOException::class)
    override fun signInByEmail(login: CharSequence, password: CharSequence): DomainOAuthDataEntity {
        return mapper.mapOAuth(userCloudDataSource.signIn(login, password))
    }

    override fun signInByPhone(login: CharSequence): Single<AuthDto> {
        return userCloudDataSource.signInByPhone(login)
    }

    @Throws(IOException::class)
    override fun signInSocial(url: String): DomainOAuthDataEntity {
        return mapper.mapOAuth(userCloudDataSource.signInSocial(url))
    }

    /**
     * The mapper runs inside the Single, only on a successful emission. Errors from the cloud
     * source reach the subscriber unchanged.
     */
    override fun registerGetByPhoneOAuth(smsCode: CharSequence, token: CharSequence): Single<DomainOAuthDataEntity> {
        return userCloudDataSource.registerByPhoneGetOAuth(smsCode, token).map { mapper.mapOAuth(it) }
    }

    override fun authPhoneApprove(code: String, phoneSignInToken: CharSequence): Single<DomainOAuthDataEntity> {
        return userCloudDataSource.authPhoneApprove(code, phoneSignInToken).map { mapper.mapOAuth(it) }
    }

    override fun registerGetByEmailOAuth(token: CharSequence): Single<DomainOAuthDataEntity> {
        return userCloudDataSource.registerByEmailGetOAuth(token).map { mapper.mapOAuth(it) }
    }

    /**
     * Runs three steps in order: a user request, a subscriptions request, then the cache writes.
     * An IOException in the second request leaves the user id already written to preferences, with
     * nothing yet cached.
     */
    @Throws(IOException::class)
    override fun loadAndSaveUserData(): Boolean {
        // If userData or its data list is null, the safe calls yield null and an empty string is
        // stored as the user id.
        val userData = userCloudDataSource.getUserData()
        //save user id in SP
        mSPDataStore.setUserIdData(userData?.data?.get(0)?.id ?: "")

        val subscriptionResponse: SubscriptionDto = userCloudDataSource.getSubscriptions()
        // Builds one row per subscription, in response order. A missing id or label becomes an
        // empty string, so every DBSubscriptions gets non-null values.
        val dbSubscriptionArray = subscriptionResponse.data.map { subscription ->
            DBSubscriptions(
                subscription.id ?: "",
                subscription.attributes.label ?: ""
            )
        }
        // Subscriptions are inserted before the user record is saved. Only the user record's save
        // result decides the return value.
        userCacheDataSource.insertSubscriptions(dbSubscriptionArray)

        return userCacheDataSource.saveUserData(mapper.mapUserDataToDB(userData))
    }

    override fun registerByPhone(login: CharSequence): Single<AuthDto> {
        return userCloudDataSource.registerByPhone(login)
    }

    override fun registerByEmail(login: CharSequence, password: CharSequence): Single<DomainOAuthDataEntity> {
        return userCloudDataSource.registerByEmail(login, password).map { mapper.mapOAuth(it) }
    }

    override fun forgotPassByEmail(login: CharSequence): Single<ForgotPassDto> {
        return userCloudDataSource.rememberPassByEmail(login)
    }

    override fun forgotPassApprove(token: CharSequence): Single<RememberPassApproveDto> {
        return userCloudDataSource.rememberPassApprove(token)
    }

    @Throws(IOException::class)
    override fun getSocialLinkData(): DomainSocialLinkEntity {
        return mapper.mapSocialLinkEntity(userCloudDataSource.getSocialLink())
    }

    override fun isUserExist(login: CharSequence): Single<DomainUserExistsInfo> {
        return userCloudDataSource.isUserExist(login).map { mapper.mapUserExistsInfoEntity(it) }

    }

    /**
     * Expects the stored token to have at least two dot-separated segments, because index 1 (the
     * payload) is decoded. The exp claim is compared with the current Unix time in seconds plus
     * the stored offset. For example, exp 1000, a current time of 900 and an offset of 100 give
     * 1000 <= 1000, which is true. The token therefore counts as expired offset seconds before its
     * real expiry.
     */
    override fun isTokenExpired(): Boolean {
        val jwt = mSPDataStore.getUserToken().split(".")
        val jsonObject = JsonParser.parseString(decodeFromBase64(jwt[1])).asJsonObject
        val tokenData = Gson().fromJson(jsonObject, TokenData::class.java)
        return tokenData.exp.toLong() <= (System.currentTimeMillis() / 1000) + mSPDataStore.getOAuthDataEntity().data.offset
    }

    /**
     * Validity is decided entirely by isDataValid on the OAuth data currently in preferences.
     */
    override fun isOAuthDataValid(): Boolean {
        return mSPDataStore.getOAuthDataEntity().data.isDataValid()
    }

    /**
     * Sends the stored OAuth data to the server and saves the response only when it passes
     * isDataValid. An invalid response leaves the previous data in place and raises no error.
     */
    @Throws(IOException::class)
    override fun refreshOAuthData() {
        val oAuthData = mSPDataStore.getOAuthDataEntity()
        val oAuthDataEntity = mapper.mapOAuth(userCloudDataSource.refreshOAuthData(oAuthData.data))
        if (oAuthDataEntity.data.isDataValid()) {
            saveOAuthData(oAuthDataEntity.data)
        }
    }

    /**
     * Only the userInfo part of the mapped entity is written to the cache. Unlike
     * loadAndSaveUserData, the stored user id and subscriptions are left as they are.
     */
    @Throws(IOException::class)
    override fun updateUserData() {
        val userDataEntity = mapper.mapUserDataToDB(userCloudDataSource.getUserData())
        userCacheDataSource.updateUserInfo(userDataEntity.userInfo)
    }

    /**
     * Overwrites whatever OAuth data preferences held before. The token checks above read this
     * value.
     */
    override fun saveOAuthData(oAuthData: DomainOAuthData) {
        mSPDataStore.setOAuthData(oAuthData)
    }

    /**
     * SMS approval, password approval and email-token confirmation go through
     * personalDataCloudSource rather than userCloudDataSource.
     */
    override fun approveSmsCode(smsCode: CharSequence, tokenWithTimer: CharSequence): Single<ForgotPassDto> {
        return personalDataCloudSource.approveSmsCode(smsCode, tokenWithTimer)
    }

    override fun approvePassword(type: String, token: CharSequence, password: CharSequence): Single<DomainOAuthDataEntity> {
        return personalDataCloudSource.approvePassword(type, token, password).map { mapper.mapOAuth(it) }
    }

    override fun confirmTokenFromEmail(token: CharSequence): Single<ForgotPassDto> {
        return personalDataCloudSource.confirmTokenFromEmail(token)
    }

    /**
     * Single.just takes a value that is already built, so all four preference reads happen when
     * this method is called, not when the Single is subscribed.
     */
    override fun getFeedbackData(): Single<FeedbackData> {
        return Single.just(
            FeedbackData(
                message = mSPDataStore.getFeedbackMessage(),
                grade = mSPDataStore.getFeedbackGrade(),
                date = mSPDataStore.getFeedbackDate(),
                isFeedbackWasShownOldVersion = mSPDataStore.getDataIsFeedbackDialogWasShown()
            )
        )
    }

    /**
     * The write itself, and the moment it happens, are left to the Completable returned by
     * SPDataStore.
     */
    override fun saveFeedbackDialogShowing(
        message: String,
        grade: Int,
        date: Long
    ): Completable {
        return mSPDataStore.saveFeedbackDialogShowing(message, grade, date)
    }

    /**
     * Clears only the cache. OAuth data and the user id in preferences are not touched here.
     */
    override fun clearUserData() {
        userCacheDataSource.clearAllUserData()
    }

    /**
     * The URL_SAFE flag decodes the base64url alphabet used by JWT segments, and the decoded bytes
     * are read as UTF-8 text.
     */
    private fun decodeFromBase64(value: String): String {
        val byte = Base64.decode(value, Base64.URL_SAFE)
        val charset = Charset.forName("UTF-8")
        return String(byte, charset)
    }

    /**
     * The source is chosen once, when the method is called, not when the Single is subscribed.
     * Online, the cloud response is mapped. Offline, cached balances go through a different mapper
     * method. Cloud results are not written to the cache here.
     */
    override fun getAccountBalance(): Single<List<DomainAccountData>> {
        return if (isInternetAvailable(MainApp.applicationContext)) {
            userCloudDataSource.getUserBalance()
                .map { mapper.mapUserBalanceResponseToDomainAccountData(it) }
        } else {
            userCacheDataSource.getAccountBalance().map { mapper.mapAccountBalance(it) }
        }
    }

    /**
     * Turns the send-code response into the next phone registration token through the mapper.
     */
    override fun sentSmsCode(phone: String, phoneRegToken: String): Single<DomainPhoneRegToken> {
        return userCloudDataSource.sentSmsCode(phone, phoneRegToken)
            .map { mapper.mapSentSmsCodeResponseToDomainPhoneRegToken(it) }
    }

    /**
     * The sign-in variant returns the raw SentSmsCodeDto without mapping.
     */
    override fun sentSmsCodeAuthPhone(
        phone: String,
        phoneSignInToken: CharSequence
    ): Single<SentSmsCodeDto> {
        return userCloudDataSource.sentSmsCodeAuthPhone(phone, phoneSignInToken)
    }

    override fun sentLetterToEmail(userId: String, email: String): Single<UserDto> {
        return userCloudDataSource.sentLetterToEmail(userId, email)
    }

    /**
     * Fetches the first page. getMoreClicks passes a cursor for later pages, and both use the same
     * mapper.
     */
    override fun getClicks(): Single<DomainClicks> {
        return userCloudDataSource.getClicks().map { mapper.mapClicks(it) }
    }

    override fun getMoreClicks(cursor: String): Single<DomainClicks> {
        return userCloudDataSource.getMoreClicks(cursor).map { mapper.mapClicks(it) }
    }

    /**
     * The four purchase methods differ only in the optional status filter and cursor, and all
     * share mapPurchases.
     */
    override fun getPurchases(): Single<DomainPurchaseData> {
        return userCloudDataSource.getPurchases().map { mapper.mapPurchases(it) }
    }

    override fun getFilteredPurchases(statusId: Int): Single<DomainPurchaseData> {
        return userCloudDataSource.getFilteredPurchases(statusId).map { mapper.mapPurchases(it) }
    }

    override fun getMorePurchases(cursor: String): Single<DomainPurchaseData> {
        return userCloudDataSource.getMorePurchases(cursor).map { mapper.mapPurchases(it) }
    }

    override fun getMoreFilteredPurchases(
        cursor: String,
        statusId: Int
    ): Single<DomainPurchaseData> {
        return userCloudDataSource.getMoreFilteredPurchases(cursor, statusId)
            .map { mapper.mapPurchases(it) }
    }

    /**
     * The payout methods return the cloud DTOs unmapped, each following the same first-page,
     * filtered and cursor pattern as purchases.
     */
    override fun getPayouts(): Single<UserPayoutsDto> {
        return userCloudDataSource.getPayouts()
    }

    override fun getFilteredPayouts(statusId: Int): Single<UserPayoutsDto> {
        return userCloudDataSource.getFilteredPayouts(statusId)
    }

    override fun getMorePayouts(cursor: String): Single<UserPayoutsDto> {
        return userCloudDataSource.getMorePayouts(cursor)
    }

    override fun getMoreFilteredPayouts(
        cursor: String,
        statusId: Int
    ): Single<UserPayoutsDto> {
        return userCloudDataSource.getMoreFilteredPayouts(cursor, statusId)
    }

    override fun getPayObjects(): Single<PayObjectsDto> {
        return userCloudDataSource.getPayObjects()
    }

    /**
     * Programs are read only from the cache, so nothing here refreshes them from the network.
     */
    override fun getUserPrograms(): Single<UserProgramsPresModel> {
        return userCacheDataSource.getUserPrograms()
            .map { mapper.mapDBUserProgramsToUserProgramsPresModel(it) }
    }

    /**
     * Filtering by inputText is left to the cache query, and the result goes through the same
     * mapper as the unfiltered list.
     */
    override fun getFilteredUserPrograms(inputText: String): Single<UserProgramsPresModel> {
        return userCacheDataSource.getFilteredUserPrograms(inputText)
            .map { mapper.mapDBUserProgramsToUserProgramsPresModel(it) }
    }

    /**
     * Returns the Retrofit Response itself, so a non-success HTTP status arrives as a value the
     * caller inspects rather than as an error.
     */
    override fun sentLetter(newMailToken: String, email: String): Single<Response<BasicResponseError>> {
        return userCloudDataSource.sentLetter(newMailToken, email)
    }

    /**
     * Runs synchronously and hands back database entities directly, with no mapping.
     */
    override fun getUserFavorites(): List<DBUserFavorite> {
        return userCacheDataSource.getUserFavorites()
    }

    /**
     * Sends feedback to the server only. Local feedback state is saved separately through
     * saveFeedbackDialogShowing.
     */
    override fun sendUserFeedbackToServer(message: String, grade: Int, date: Long): Completable {
        return userCloudDataSource.sendUserFeedback(message, grade, date)
    }

    override fun getDeliveryCountries(): Single<List<DomainDeliveryCountry>> {
        return userCloudDataSource.getDeliveryCountries()
            .map { mapper.mapDeliveryCountries(it) }
    }

    /**
     * The server's reply, not the argument passed in, is mapped and emitted as the resulting
     * delivery country.
     */
    override fun setDeliveryCountry(domainDeliveryCountry: DomainDeliveryCountry): Single<DomainDeliveryCountry> {
        return userCloudDataSource.setDeliveryCountry(domainDeliveryCountry)
            .map { mapper.mapUserDeliveryCountry(it) }
    }

    override fun getUserDeliveryCountry(): Single<DomainDeliveryCountry> {
        return userCloudDataSource.getUserDeliveryCountry()
            .map { mapper.mapUserDeliveryCountry(it) }
    }
}
