/*
 * Turns plain arguments into nested request objects and sends each one to a single endpoint on the
 * shared InternalApiService.internalApi. Most methods wrap their inputs in a request, then a data
 * object tagged with an ActionType type string, then an attributes object, and return the result
 * the endpoint gives back. Methods typed Single or Completable return the API's reactive stream
 * unchanged. signIn, signInSocial, getUserData, getSocialLink, refreshOAuthData and
 * getSubscriptions instead execute their call synchronously on the calling thread. The user-scoped
 * calls read the shared MainApp.userId, so that value has to be set before they are invoked.
 */
package ru.evdenix.cashback.bonus.data.api

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Response

import ru.evdenix.cashback.bonus.MainApp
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
import ru.evdenix.cashback.bonus.data.requests.ApiForgotPassApproveBody
import ru.evdenix.cashback.bonus.data.requests.ApiForgotPassApproveBodyAttr
import ru.evdenix.cashback.bonus.data.requests.ApiForgotPassByEmailAttr
import ru.evdenix.cashback.bonus.data.requests.ApiForgotPassByEmailBody
import ru.evdenix.cashback.bonus.data.requests.ApiOAuthAttrBody
import ru.evdenix.cashback.bonus.data.requests.ApiOAuthBody
import ru.evdenix.cashback.bonus.data.requests.ApiRefreshOAuthAttrBody
import ru.evdenix.cashback.bonus.data.requests.ApiRefreshOAuthBody
import ru.evdenix.cashback.bonus.data.requests.ApiRegisterByEmailOAuthAttributes
import ru.evdenix.cashback.bonus.data.requests.ApiRegisterByEmailOAuthData
import ru.evdenix.cashback.bonus.data.requests.ApiRegisterByPhoneAttributes
import ru.evdenix.cashback.bonus.data.requests.ApiRegisterByPhoneData
import ru.evdenix.cashback.bonus.data.requests.ApiRegisterByPhoneOAuthAttr
import ru.evdenix.cashback.bonus.data.requests.ApiRegisterByPhoneOAuthData
import ru.evdenix.cashback.bonus.data.requests.ApiSignInByPhoneBodyAttributes
import ru.evdenix.cashback.bonus.data.requests.ApiSignInByPhoneBodyData
import ru.evdenix.cashback.bonus.data.requests.ApiSignInSocialAttrBody
import ru.evdenix.cashback.bonus.data.requests.ApiSignInSocialBody
import ru.evdenix.cashback.bonus.data.requests.ApproveNewEmailAttributes
import ru.evdenix.cashback.bonus.data.requests.ApproveNewEmailData
import ru.evdenix.cashback.bonus.data.requests.ApproveNewEmailRequest
import ru.evdenix.cashback.bonus.data.requests.ChangeDeliveryCountryRequest
import ru.evdenix.cashback.bonus.data.requests.DeliveryCountryDataRequest
import ru.evdenix.cashback.bonus.data.requests.ForgotPassApproveRequest
import ru.evdenix.cashback.bonus.data.requests.ForgotPassByEmailRequest
import ru.evdenix.cashback.bonus.data.requests.OAuthBodyDataRequest
import ru.evdenix.cashback.bonus.data.requests.RefreshOAuthBodyRequest
import ru.evdenix.cashback.bonus.data.requests.RegisterByEmailOAuthRequest
import ru.evdenix.cashback.bonus.data.requests.RegisterByPhoneOAuthRequest
import ru.evdenix.cashback.bonus.data.requests.RegisterByPhoneRequest
import ru.evdenix.cashback.bonus.data.requests.SentLetterToMailAttributes
import ru.evdenix.cashback.bonus.data.requests.SentLetterToMailData
import ru.evdenix.cashback.bonus.data.requests.SentLetterToMailRequest
import ru.evdenix.cashback.bonus.data.requests.SentSmsCodeAgainAttributes
import ru.evdenix.cashback.bonus.data.requests.SentSmsCodeAgainData
import ru.evdenix.cashback.bonus.data.requests.SentSmsCodeAgainRequest
import ru.evdenix.cashback.bonus.data.requests.SetUserFeedbackRequest
import ru.evdenix.cashback.bonus.data.requests.SignInByPhoneRequest
import ru.evdenix.cashback.bonus.data.requests.SignInSocialRequest
import ru.evdenix.cashback.bonus.data.requests.UserExistsAttrRequest
import ru.evdenix.cashback.bonus.data.requests.UserExistsInfoDataRequest
import ru.evdenix.cashback.bonus.data.requests.UserExistsInfoRequest
import ru.evdenix.cashback.bonus.data.requests.UserFeedbackAttrRequest
import ru.evdenix.cashback.bonus.data.requests.UserFeedbackDataRequest
import ru.evdenix.cashback.bonus.data.response.BasicResponseError
import ru.evdenix.cashback.bonus.domain.models.DomainDeliveryCountry
import ru.evdenix.cashback.bonus.domain.models.DomainOAuthData
import ru.evdenix.cashback.bonus.service.InternalApiService

/**
 * Holds no state of its own; arguments, including MainApp.userId, are evaluated when a method is
 * called, not when the returned Single or Completable is later subscribed.
 */
class UserCloudDataSourceImpl : UserCloudDataSource {
    override fun getUserBalance(): Single<UserBalanceDto> {
        // The balance is requested for the user id read at this call, so a Single obtained before
        // MainApp.userId changes still carries the earlier id.
        return InternalApiService.internalApi.getUserBalance(userId = MainApp.userId)
    }

    override fun sentSmsCode(phone: String, phoneRegToken: String): Single<SentSmsCodeDto> {

        // The phone goes in twice: as the endpoint's id argument and inside the attributes next to
        // the registration token. The request is tagged with the phone-registration action type,
        // the same tag registerByPhone uses.
        return InternalApiService.internalApi.sentSmsCode(
            phone, SentSmsCodeAgainRequest(
                SentSmsCodeAgainData(
                    SentSmsCodeAgainAttributes(phone, phoneRegToken),
                    ActionType.TYPE_REG_PHONE.type
                )
            )
        )


    }

    override fun sentSmsCodeAuthPhone(
        phone: String,
        phoneSignInToken: CharSequence
    ): Single<SentSmsCodeDto> {
        // Same request shape as sentSmsCode, but it carries the sign-in token instead of the
        // registration token and the phone-authentication action type; the CharSequence token is
        // converted to a String for the body.
        return InternalApiService.internalApi.sentSmsCodeAuthPhone(
            id = phone,
            SentSmsCodeAgainRequest(
                SentSmsCodeAgainData(
                    SentSmsCodeAgainAttributes(phone, phoneSignInToken.toString()),
                    type = ActionType.TYPE_AUTH_PHONE.type
                )
            )
        )
    }

    override fun sentLetterToEmail(userId: String, email: String): Single<UserDto> {
        // userId serves both as the endpoint's id and as the id inside the data object, whose type
        // is the literal "users" rather than an ActionType value; the attributes carry only the
        // email.
        return InternalApiService.internalApi.sentLetterToEmail(
            userId, SentLetterToMailRequest(
                SentLetterToMailData(
                    SentLetterToMailAttributes(email), userId,
                    "users"
                )
            )
        )
    }

    //внутренняя авторизация
    override fun signIn(login: CharSequence, password: CharSequence): OAuthDto? {
        // execute() blocks the calling thread, so on Android this cannot run on the main thread. A
        // non-successful HTTP status gives a null body and therefore a null result, while network
        // failures come out of execute() as exceptions.
        return InternalApiService.internalApi.signInByLoginPass(
            OAuthBodyDataRequest(
                ApiOAuthBody(
                    type = ActionType.TYPE_OAUTH.type, attribute = ApiOAuthAttrBody(
                        login = login.toString(), pwd = password.toString()
                    )
                ),
            )
        ).execute().body()
    }

    override fun signInByPhone(login: CharSequence): Single<AuthDto> {
        // Starts phone sign-in by sending only the login, converted to a String, with the
        // phone-authentication action type; approval is then done through authPhoneApprove with a
        // code and sign-in token.
        return InternalApiService.internalApi.signInByPhone(
            SignInByPhoneRequest(
                ApiSignInByPhoneBodyData(
                    attributes = ApiSignInByPhoneBodyAttributes(login.toString()),
                    ActionType.TYPE_AUTH_PHONE.type
                )
            )
        )
    }

    //соц сети авторизация
    override fun signInSocial(url: String): OAuthDto? {
        // The social link url is the whole payload and no action type is passed here; like signIn,
        // this blocks the caller and returns null when no body comes back.
        return InternalApiService.internalApi.signInBySocialLink(
            SignInSocialRequest(
                ApiSignInSocialBody(attribute = ApiSignInSocialAttrBody(url))
            )
        ).execute().body()
    }


    override fun registerByPhoneGetOAuth(
        smsCode: CharSequence,
        token: CharSequence
    ): Single<OAuthDto> {
        // Completes phone registration by pairing the SMS code with the registration token from
        // the earlier step, tagged as a phone-registration approval.
        return InternalApiService.internalApi.registerByPhoneGetOAuth(
            RegisterByPhoneOAuthRequest(
                ApiRegisterByPhoneOAuthData(
                    type = ActionType.TYPE_REG_PHONE_APPROVE.type,
                    attributes = ApiRegisterByPhoneOAuthAttr(
                        phone_register_token = token.toString(), sms_code = smsCode.toString()
                    )
                )
            )
        )
    }

    override fun authPhoneApprove(code: String, phoneSignInToken: CharSequence): Single<OAuthDto> {
        // Reuses the registration-approval request classes for sign-in: the phone sign-in token
        // travels in the field named phone_register_token, and only the action type distinguishes
        // this from registerByPhoneGetOAuth.
        return InternalApiService.internalApi.authPhoneApprove(
            RegisterByPhoneOAuthRequest(
                ApiRegisterByPhoneOAuthData(
                    type = ActionType.TYPE_AUTH_PHONE_APPROVE.type,
                    attributes = ApiRegisterByPhoneOAuthAttr(
                        phone_register_token = phoneSignInToken.toString(),
                        sms_code = code
                    )
                )
            )
        )
    }

    override fun registerByEmailGetOAuth(token: CharSequence): Single<OAuthDto> {
        // The email confirmation token is the only attribute, tagged as an email-registration
        // approval; the Single's type shows that OAuth data comes back.
        return InternalApiService.internalApi.registerByEmailGetOAuth(
            RegisterByEmailOAuthRequest(
                ApiRegisterByEmailOAuthData(
                    ApiRegisterByEmailOAuthAttributes(token.toString()),
                    type = ActionType.TYPE_REG_EMAIL_APPROVE.type
                )
            )
        )
    }

    override fun getUserData(): UsersDto? {
        // Blocking fetch of the current user's data with no user id argument; the result is null
        // whenever the response has no body.
        return InternalApiService.internalApi.getUserData().execute().body()
    }

    override fun registerByPhone(phone: CharSequence): Single<AuthDto> {
        // The phone number is sent in the attribute named login, tagged with the
        // phone-registration action type.
        return InternalApiService.internalApi.registerByPhone(
            RegisterByPhoneRequest(
                ApiRegisterByPhoneData(
                    attributes = ApiRegisterByPhoneAttributes(login = phone.toString()),
                    type = ActionType.TYPE_REG_PHONE.type
                )
            )
        )
    }

    override fun registerByEmail(
        email: CharSequence,
        password: CharSequence
    ): Single<OAuthDto> {
        // Uses the same request classes as signIn, with email and password in place of login and
        // password and the email-registration action type, but returns a Single instead of
        // blocking.
        return InternalApiService.internalApi.registerByEmail(
            OAuthBodyDataRequest(
                ApiOAuthBody(
                    type = ActionType.TYPE_REG_EMAIL.type,
                    attribute = ApiOAuthAttrBody(email.toString(), password.toString())
                )
            )
        )
    }

    override fun rememberPassByEmail(email: CharSequence): Single<ForgotPassDto> {
        // Starts a password reset by email; unlike most requests here, no action type is set in
        // this method.
        return InternalApiService.internalApi.forgotPassByEmail(
            ForgotPassByEmailRequest(
                ApiForgotPassByEmailBody(
                    attribute = ApiForgotPassByEmailAttr(email = email.toString())
                )
            )
        )
    }

    override fun rememberPassApprove(token: CharSequence): Single<RememberPassApproveDto> {
        // Confirms the password reset with the approval token, again without an explicit action
        // type.
        return InternalApiService.internalApi.forgotPassApprove(
            ForgotPassApproveRequest(
                ApiForgotPassApproveBody(
                    attribute = ApiForgotPassApproveBodyAttr(approveToken = token.toString())
                )
            )
        )
    }

    override fun getSocialLink(): SocialLinkDto {
        // Blocking call whose null body is replaced with a default-constructed SocialLinkDto, so
        // callers always receive an object even when the request fails with a non-successful
        // status.
        return InternalApiService.internalApi.getSocialLinks().execute().body()
            ?: SocialLinkDto()
    }

    override fun isUserExist(login: CharSequence): Single<UserExistsInfoDto> {

        // The login is passed on as the CharSequence it arrived as, with no toString() call,
        // tagged with the user-exists action type.
        return InternalApiService.internalApi.isUserExist(
            UserExistsInfoRequest(
                UserExistsInfoDataRequest(
                    attr = UserExistsAttrRequest(
                        login = login
                    ), type = ActionType.TYPE_USER_EXISTS.type
                )
            )
        )
    }

    override fun refreshOAuthData(oldOAuthData: DomainOAuthData): OAuthDto? {
        // Only the refresh token from the old OAuth data is sent. The call blocks the calling
        // thread and yields null on an empty body, so callers have to handle a refresh that
        // returns nothing.
        return InternalApiService.internalApi.refreshOAuthData(
            RefreshOAuthBodyRequest(
                ApiRefreshOAuthBody(
                    attribute = ApiRefreshOAuthAttrBody(
                        refreshToken = oldOAuthData.refreshToken
                    )
                )
            )
        ).execute().body()
    }

    override fun getClicks(): Single<ClicksDto> {
        // First page of clicks for MainApp.userId; getMoreClicks continues the listing from a
        // cursor.
        return InternalApiService.internalApi.getClicks(userId = MainApp.userId)
    }

    override fun getMoreClicks(cursor: String): Single<ClicksDto> {
        // The cursor continues a listing begun by getClicks, and the user id is read again at this
        // call.
        return InternalApiService.internalApi.getNextClicks(userId = MainApp.userId, cursor = cursor)
    }


    override fun getPurchases(): Single<SalesDto> {
        // First page of all purchases for MainApp.userId.
        return InternalApiService.internalApi.getPurchases(userId = MainApp.userId)
    }

    override fun getFilteredPurchases(statusId: Int): Single<SalesDto> {
        // First page of purchases narrowed to one status; statusId is forwarded unchanged.
        return InternalApiService.internalApi.getFilteredPurchases(
            userId = MainApp.userId,
            statusId = statusId
        )
    }

    override fun getMorePurchases(cursor: String): Single<SalesDto> {
        // Next page of the unfiltered purchase listing, selected by the cursor.
        return InternalApiService.internalApi.getNextPurchases(
            userId = MainApp.userId,
            cursor = cursor
        )
    }

    override fun getMoreFilteredPurchases(cursor: String, statusId: Int): Single<SalesDto> {
        // Next page of a filtered listing; both the cursor and the statusId are forwarded,
        // together with the user id read at this call.
        return InternalApiService.internalApi.getNextFilteredPurchases(
            userId = MainApp.userId,
            cursor = cursor,
            statusId = statusId
        )
    }

    override fun getPayouts(): Single<UserPayoutsDto> {
        // Unlike clicks and purchases, the payout calls pass no user id argument.
        return InternalApiService.internalApi.getPayouts()
    }

    override fun getFilteredPayouts(statusId: Int): Single<UserPayoutsDto> {
        // First page of payouts narrowed to one status, with no user id passed.
        return InternalApiService.internalApi.getFilteredPayouts(statusId)
    }

    override fun getMorePayouts(cursor: String): Single<UserPayoutsDto> {
        // Next page of the unfiltered payout listing, chosen by the cursor alone.
        return InternalApiService.internalApi.getNextPayouts(cursor)
    }

    override fun getMoreFilteredPayouts(
        cursor: String,
        statusId: Int
    ): Single<UserPayoutsDto> {
        // Cursor and statusId are passed positionally, in that order, to the endpoint.
        return InternalApiService.internalApi.getMoreFilteredPayouts(cursor, statusId)
    }

    override fun getPayObjects(): Single<PayObjectsDto> {
        // Returns whatever the endpoint yields as PayObjectsDto, without any argument.
        return InternalApiService.internalApi.getPayObjects()
    }

    override fun getUserPrograms(): Single<UserClicksDto> {
        // Fetches the user's programs without a user id, typed as UserClicksDto.
        return InternalApiService.internalApi.getUserPrograms()
    }

    override fun getSubscriptions(): SubscriptionDto {
        // Blocking call that falls back to a default-constructed SubscriptionDto when no body
        // comes back, so the result is never null.
        return InternalApiService.internalApi.getSubscriptions().execute().body()
            ?: SubscriptionDto()
    }

    override fun sentLetter(
        newMailToken: String,
        email: String
    ): Single<Response<BasicResponseError>> {
        // Returns the raw Response wrapping BasicResponseError, so the caller reads the status
        // code and error body itself; with Retrofit's RxJava adapter, a non-2xx status then
        // arrives as a value rather than as an error. The request pairs the new-email token with
        // the email, tagged as new-email approval.
        return InternalApiService.internalApi.approveNewEmail(
            ApproveNewEmailRequest(
                ApproveNewEmailData(
                    attributes = ApproveNewEmailAttributes(
                        token = newMailToken,
                        email = email
                    ),
                    type = ActionType.TYPE_APPROVE_NEW_EMAIL.type
                )
            )
        )
    }

    override fun sendUserFeedback(
        message: String,
        grade: Int,
        date: Long
    ): Completable {
        // The Completable only signals success or failure. The date is forwarded unchanged as
        // feedback_time, so its unit is whatever the caller supplies, and the user id is read from
        // MainApp at this call.
        return InternalApiService.internalApi.sendUserFeedback(
            SetUserFeedbackRequest(
                UserFeedbackDataRequest(
                    attributes = UserFeedbackAttrRequest(
                        userId = MainApp.userId,
                        grade = grade,
                        message = message,
                        feedback_time = date
                    ),
                    type = ActionType.TYPE_USER_USER_FEEDBACK.type
                )
            )
        )
    }

    override fun setDeliveryCountry(
        domainDeliveryCountry: DomainDeliveryCountry
    ): Single<UserDeliveryCountryDto> {
        // The chosen country's id, label and shortName are all sent for MainApp.userId, tagged
        // with the delivery-country type, and the response is typed as the user's delivery
        // country.
        return InternalApiService.internalApi.setDeliveryCountry(
            MainApp.userId,
            ChangeDeliveryCountryRequest(
                DeliveryCountryDataRequest(
                    id = domainDeliveryCountry.id,
                    type = ActionType.TYPE_USER_DELIVERY_COUNTRY.type,
                    label = domainDeliveryCountry.label,
                    shortName = domainDeliveryCountry.shortName
                )
            )
        )
    }

    override fun getDeliveryCountries(): Single<DeliveryCountriesDto> {
        // Fetches the list of delivery countries, which takes no user id.
        return InternalApiService.internalApi.getDeliveryCountries()
    }

    override fun getUserDeliveryCountry(): Single<UserDeliveryCountryDto> {
        // Reads the current delivery country for MainApp.userId as it stands at this call.
        return InternalApiService.internalApi.getUserDeliveryCountry(MainApp.userId)
    }
}
