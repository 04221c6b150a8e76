/*
 * Declares the backend's JSON endpoints as a Retrofit interface, where each method becomes one
 * HTTP request built from its annotations and parameters. Single, Maybe and Completable send the
 * request on subscription, and unless the type is wrapped in Response they signal a non-2xx status
 * as an error. Call sends only when the caller executes or enqueues it. Several methods share a
 * URL and differ only in body or response type, so choosing the method fixes how the reply is
 * decoded. Paths that begin with a slash resolve from the host root.
 */
package ru.evdenix.cashback.bonus.service

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import ru.evdenix.cashback.bonus.data.models.AddMessageDto
import ru.evdenix.cashback.bonus.data.models.AnalyticDto
import ru.evdenix.cashback.bonus.data.models.ApiProgramRedirectUrlDto
import ru.evdenix.cashback.bonus.data.models.AuthDto
import ru.evdenix.cashback.bonus.data.models.BannersDto
import ru.evdenix.cashback.bonus.data.models.CashBackCodeDto
import ru.evdenix.cashback.bonus.data.models.CashBackCodesDto
import ru.evdenix.cashback.bonus.data.models.CategoryDto
import ru.evdenix.cashback.bonus.data.models.CheckCashBackDto
import ru.evdenix.cashback.bonus.data.models.ClicksDto
import ru.evdenix.cashback.bonus.data.models.ConfirmEmailDto
import ru.evdenix.cashback.bonus.data.models.ConfirmSmsCodeDto
import ru.evdenix.cashback.bonus.data.models.CreatePayoutRequestDto
import ru.evdenix.cashback.bonus.data.models.CreateRequestDto
import ru.evdenix.cashback.bonus.data.models.CreateTicketDto
import ru.evdenix.cashback.bonus.data.models.DeliveryCountriesDto
import ru.evdenix.cashback.bonus.data.models.ForgotPassDto
import ru.evdenix.cashback.bonus.data.models.ListTicketDto
import ru.evdenix.cashback.bonus.data.models.NeedRequestSmsDto
import ru.evdenix.cashback.bonus.data.models.NodesDto
import ru.evdenix.cashback.bonus.data.models.OAuthDto
import ru.evdenix.cashback.bonus.data.models.PayNodesDto
import ru.evdenix.cashback.bonus.data.models.PayNodesWithTargetDto
import ru.evdenix.cashback.bonus.data.models.PayObjectsDto
import ru.evdenix.cashback.bonus.data.models.PayoutApproveTypeDto
import ru.evdenix.cashback.bonus.data.models.PayoutDto
import ru.evdenix.cashback.bonus.data.models.ProgramCashRateByProgramIdDto
import ru.evdenix.cashback.bonus.data.models.ProgramDescriptionDto
import ru.evdenix.cashback.bonus.data.models.ProgramDto
import ru.evdenix.cashback.bonus.data.models.ProgramGotoDto
import ru.evdenix.cashback.bonus.data.models.ProgramLinksDto
import ru.evdenix.cashback.bonus.data.models.ProgramPromocodesByProgramIdDto
import ru.evdenix.cashback.bonus.data.models.ProgramsDto
import ru.evdenix.cashback.bonus.data.models.RememberPassApproveDto
import ru.evdenix.cashback.bonus.data.models.ResultChangeAvatarDto
import ru.evdenix.cashback.bonus.data.models.SalesDto
import ru.evdenix.cashback.bonus.data.models.SaveFavoriteStoreDto
import ru.evdenix.cashback.bonus.data.models.SentSmsCodeDto
import ru.evdenix.cashback.bonus.data.models.SocialLinkDto
import ru.evdenix.cashback.bonus.data.models.SubscriptionDto
import ru.evdenix.cashback.bonus.data.models.SupportTicketStatusDto
import ru.evdenix.cashback.bonus.data.models.SupportTopicsDto
import ru.evdenix.cashback.bonus.data.models.TicketMessagesDto
import ru.evdenix.cashback.bonus.data.models.UploadFilesDto
import ru.evdenix.cashback.bonus.data.models.UserBalanceDto
import ru.evdenix.cashback.bonus.data.models.UserClicksDto
import ru.evdenix.cashback.bonus.data.models.UserDeliveryCountryDto
import ru.evdenix.cashback.bonus.data.models.UserDto
import ru.evdenix.cashback.bonus.data.models.UserExistsInfoDto
import ru.evdenix.cashback.bonus.data.models.UserPayoutsDto
import ru.evdenix.cashback.bonus.data.models.UserSubscriptionsDto
import ru.evdenix.cashback.bonus.data.models.UsersDto
import ru.evdenix.cashback.bonus.data.requests.AddMessageRequest
import ru.evdenix.cashback.bonus.data.requests.ApiSentSmsRequest
import ru.evdenix.cashback.bonus.data.requests.ApproveCurrentEmailRequest
import ru.evdenix.cashback.bonus.data.requests.ApproveNewEmailRequest
import ru.evdenix.cashback.bonus.data.requests.ApproveSmsCodeRequest
import ru.evdenix.cashback.bonus.data.requests.ApprovingBindingPhoneRequest
import ru.evdenix.cashback.bonus.data.requests.BindEmailRequest
import ru.evdenix.cashback.bonus.data.requests.CacheBackCodeRequest
import ru.evdenix.cashback.bonus.data.requests.ChangeDeliveryCountryRequest
import ru.evdenix.cashback.bonus.data.requests.ChangeNicknameRequest
import ru.evdenix.cashback.bonus.data.requests.CloseTicketRequest
import ru.evdenix.cashback.bonus.data.requests.ConfirmEmailRequest
import ru.evdenix.cashback.bonus.data.requests.ConfirmPayoutRequest
import ru.evdenix.cashback.bonus.data.requests.ConfirmSmsRequest
import ru.evdenix.cashback.bonus.data.requests.ConfirmTokenFromEmailRequest
import ru.evdenix.cashback.bonus.data.requests.CreatePayoutRequest
import ru.evdenix.cashback.bonus.data.requests.CreateRequest
import ru.evdenix.cashback.bonus.data.requests.CreateRequestOnCheckingNewPhoneNumberRequest
import ru.evdenix.cashback.bonus.data.requests.CreateTicketRequest
import ru.evdenix.cashback.bonus.data.requests.CreatingPayoutRequest
import ru.evdenix.cashback.bonus.data.requests.FcmTokenRequest
import ru.evdenix.cashback.bonus.data.requests.ForgotPassApproveRequest
import ru.evdenix.cashback.bonus.data.requests.ForgotPassByEmailRequest
import ru.evdenix.cashback.bonus.data.requests.ForgotPasswordApproveRequest
import ru.evdenix.cashback.bonus.data.requests.OAuthBodyDataRequest
import ru.evdenix.cashback.bonus.data.requests.PasswordRequest
import ru.evdenix.cashback.bonus.data.requests.ProgramGotoRequest
import ru.evdenix.cashback.bonus.data.requests.RefreshOAuthBodyRequest
import ru.evdenix.cashback.bonus.data.requests.RegisterByEmailOAuthRequest
import ru.evdenix.cashback.bonus.data.requests.RegisterByPhoneOAuthRequest
import ru.evdenix.cashback.bonus.data.requests.RegisterByPhoneRequest
import ru.evdenix.cashback.bonus.data.requests.SaveFavoriteStoreRequest
import ru.evdenix.cashback.bonus.data.requests.SentLetterToMailRequest
import ru.evdenix.cashback.bonus.data.requests.SentSmsCodeAgainRequest
import ru.evdenix.cashback.bonus.data.requests.SentSmsCodeRequest
import ru.evdenix.cashback.bonus.data.requests.SentSmsOnCurrentPhoneRequest
import ru.evdenix.cashback.bonus.data.requests.SentSmsRequest
import ru.evdenix.cashback.bonus.data.requests.SetUserFeedbackRequest
import ru.evdenix.cashback.bonus.data.requests.SignInByPhoneRequest
import ru.evdenix.cashback.bonus.data.requests.SignInSocialRequest
import ru.evdenix.cashback.bonus.data.requests.SubscribeRequest
import ru.evdenix.cashback.bonus.data.requests.UnsubscribeRequest
import ru.evdenix.cashback.bonus.data.requests.UserExistsInfoRequest
import ru.evdenix.cashback.bonus.data.requests.ValidatePayoutFieldsRequest
import ru.evdenix.cashback.bonus.data.response.BasicResponse
import ru.evdenix.cashback.bonus.data.response.BasicResponseError

/**
 * Matches the query text that is spelled inline in the program annotations below. Those
 * annotations do not reference this constant, so editing it leaves their requests unchanged.
 */
const val FILTER_NO_CASHBACK = "filter[noCashback]=0"

interface InternalApi {

    //common
    @GET("/api/json/1.0/categories")
    fun getCategories(): Single<BasicResponse<List<CategoryDto>>>

    /**
     * POSTs to the collection path. sentSmsCode targets the same path with an id segment added;
     * for example, id 42 gives reg_phone/42.
     */
    @POST("/api/json/1.0/reg_phone/")
    fun registerByPhone(@Body registerByPhoneParam: RegisterByPhoneRequest): Single<AuthDto>

    /**
     * Retrofit URL-encodes id into that single path segment.
     */
    @PATCH("/api/json/1.0/reg_phone/{id}")
    fun sentSmsCode(@Path("id") id: String, @Body sentSmsCodeAgainRequest: SentSmsCodeAgainRequest): Single<SentSmsCodeDto>

    /**
     * Uses the same body class as authPhoneApprove; the two differ only in path.
     */
    @POST("/api/json/1.0/reg_phone_approve/")
    fun registerByPhoneGetOAuth(@Body registerByPhoneOAuthRequest: RegisterByPhoneOAuthRequest): Single<OAuthDto>

    /**
     * Returns OAuthDto, like registerByEmail below, which posts an OAuthBodyDataRequest to
     * reg_email/ instead.
     */
    @POST("/api/json/1.0/reg_email_approve/")
    fun registerByEmailGetOAuth(@Body registerByEmailOAuthRequest: RegisterByEmailOAuthRequest): Single<OAuthDto>

    /**
     * Has the same body and response types as sentSmsCode; only the auth_phone path differs.
     */
    @PATCH("/api/json/1.0/auth_phone/{id}")
    fun sentSmsCodeAuthPhone(@Path("id") id: String, @Body sentSmsCodeAgainRequest: SentSmsCodeAgainRequest): Single<SentSmsCodeDto>

    /**
     * Reuses RegisterByPhoneOAuthRequest as its body, so changing that class affects both phone
     * approve endpoints.
     */
    @POST("/api/json/1.0/auth_phone_approve/")
    fun authPhoneApprove(@Body registerByPhoneOAuthRequest: RegisterByPhoneOAuthRequest): Single<OAuthDto>

    /**
     * A POST rather than a GET, so the request's fields travel in the JSON body, not the URL.
     */
    @POST("/api/json/1.0/user_exists/")
    fun isUserExist(@Body userExistsRequest: UserExistsInfoRequest): Single<UserExistsInfoDto>

    /**
     * Takes the same body class as signInByLoginPass, but returns a Single, so it sends on
     * subscription instead of on execute.
     */
    @POST("/api/json/1.0/reg_email/")
    fun registerByEmail(@Body registerByEmailParam: OAuthBodyDataRequest): Single<OAuthDto>

    /**
     * Returns AuthDto, the same type as registerByPhone.
     */
    @POST("/api/json/1.0/auth_phone/")
    fun signInByPhone(@Body signInByPhoneRequest: SignInByPhoneRequest): Single<AuthDto>

    /**
     * Returns a Call, so nothing is sent until the caller runs execute or enqueue. HTTP errors
     * arrive as an unsuccessful Response, not as an exception.
     */
    @POST("/api/json/1.0/oauth/")
    fun signInByLoginPass(@Body apiOAuthBodyData: OAuthBodyDataRequest): Call<OAuthDto>

    /**
     * Also a Call, so the same rules for execute or enqueue and for errors apply.
     */
    @POST("/api/json/1.0/social_auth/")
    fun signInBySocialLink(@Body signSocialInParam: SignInSocialRequest): Call<OAuthDto>

    /**
     * Because this returns a Call, it can run synchronously through execute, which blocks the
     * calling thread until the reply arrives.
     */
    @PATCH("/api/json/1.0/oauth/access/")
    fun refreshOAuthData(@Body refreshOAuthDataParam: RefreshOAuthBodyRequest): Call<OAuthDto>

    //app_data
    @GET("/api/json/1.0/social_links/")
    fun getSocialLinks(): Call<SocialLinkDto>

    /**
     * Call-based like getSocialLinks, so the caller owns execution and threading.
     */
    @GET("/api/json/1.0/ticket_statuses/")
    fun getSupportTicketStatuses(): Call<SupportTicketStatusDto>

    /**
     * Each subscription to the returned Single sends a new request, so resubscribing repeats it.
     */
    @GET("/api/json/1.0/analytics_data")
    fun getAnalyticDomain(): Single<AnalyticDto>

    /**
     * The place filter is fixed in the annotation, so every call asks for the same placement.
     */
    @GET("/api/json/1.0/banners/?filter[place]=banner_mobile")
    fun getBannersData(): Call<BannersDto>

    /**
     * A Call, unlike the Single-based user endpoints below that take userId in the path.
     */
    @GET("/api/json/1.0/users/")
    fun getUserData(): Call<UsersDto>

    /**
     * setDeliveryCountry and getUserDeliveryCountry handle the per-user value under
     * users/{userId}.
     */
    @GET("/api/json/1.0/delivery_countries")
    fun getDeliveryCountries(): Single<DeliveryCountriesDto>

    //clicks
    @GET("/api/json/1.0/user_programs")
    fun getUserPrograms(): Single<UserClicksDto>

    //cashback_codes
    @GET("/api/json/1.0/cashback_codes/")
    fun getCacheBackCodes(): Single<CashBackCodesDto>


    //audits
    @POST("/api/json/1.0/cashback_codes/")
    fun addCacheBackCode(@Body cacheBackCodeRequest: CacheBackCodeRequest): Single<CashBackCodeDto>

    /**
     * Fetches the first page of sales. getNextPurchases hits the same path and adds page[cursor]
     * to fetch a following page.
     */
    @GET("/api/json/1.0/users/{userId}/sales/")
    fun getPurchases(@Path("userId") userId: String): Single<SalesDto>

    /**
     * The cursor is sent as the page[cursor] query value; for example, cursor abc adds
     * page[cursor] with value abc.
     */
    @GET("/api/json/1.0/users/{userId}/sales/")
    fun getNextPurchases(
            @Path("userId") userId: String,
            @Query("page[cursor]") cursor: String
    ): Single<SalesDto>

    /**
     * statusId is nullable, and Retrofit omits a query parameter whose value is null. Passing null
     * therefore makes this a plain cursor request, like getNextPurchases.
     */
    @GET("/api/json/1.0/users/{userId}/sales/")
    fun getNextFilteredPurchases(
            @Path("userId") userId: String,
            @Query("page[cursor]") cursor: String,
            @Query("filter[statusId]") statusId: Int?
    ): Single<SalesDto>

    /**
     * statusId is non-null, so the status filter is always sent; getNextFilteredPurchases adds the
     * cursor for later pages.
     */
    @GET("/api/json/1.0/users/{userId}/sales")
    fun getFilteredPurchases(
            @Path("userId") userId: String,
            @Query("filter[statusId]") statusId: Int,
    ): Single<SalesDto>

    //balance
    @GET("/api/json/1.0/users/{userId}/balance/")
    fun getUserBalance(@Path("userId") userId: String): Single<UserBalanceDto>

    // Clicks
    @GET("/api/json/1.0/users/{userId}/clicks/")
    fun getClicks(@Path("userId") userId: String): Single<ClicksDto>

    /**
     * Paged the same way as getNextPurchases, with the cursor in page[cursor].
     */
    @GET("/api/json/1.0/users/{userId}/clicks/")
    fun getNextClicks(
            @Path("userId") userId: String,
            @Query("page[cursor]") cursor: String
    ): Single<ClicksDto>

    // Payouts
    @GET("/api/json/1.0/payouts/")
    fun getPayouts(): Single<UserPayoutsDto>

    /**
     * Both the cursor and the status are required here, unlike getNextFilteredPurchases, where a
     * null status is dropped.
     */
    @GET("/api/json/1.0/payouts")
    fun getMoreFilteredPayouts(
            @Query("page[cursor]") cursor: String,
            @Query("filter[statusId]") statusId: Int
    ): Single<UserPayoutsDto>

    /**
     * Fetches the first filtered page; getMoreFilteredPayouts carries the same filter together
     * with a cursor.
     */
    @GET("/api/json/1.0/payouts/")
    fun getFilteredPayouts(@Query("filter[statusId]") statusId: Int): Single<UserPayoutsDto>

    /**
     * Fetches the next page without a filter; keeping a status filter on later pages needs
     * getMoreFilteredPayouts.
     */
    @GET("/api/json/1.0/payouts/")
    fun getNextPayouts(
            @Query("page[cursor]") cursor: String
    ): Single<UserPayoutsDto>

    //bank_transfer
    @GET("/api/json/1.0/pay_nodes/")
    fun getPayNodes(): Single<PayNodesDto>

    /**
     * Shares its URL with getNextPayoutStep; here Gson decodes the reply as PayNodesWithTargetDto.
     */
    @GET("/api/json/1.0/pay_nodes/{nextPayoutStep}")
    fun getPayTarget(@Path("nextPayoutStep") nextPayoutStep: String): Single<PayNodesWithTargetDto>

    /**
     * Decodes the same pay_nodes/{nextPayoutStep} reply as NodesDto, so the caller picks the
     * method whose DTO holds the fields it needs.
     */
    @GET("/api/json/1.0/pay_nodes/{nextPayoutStep}")
    fun getNextPayoutStep(@Path("nextPayoutStep") nextPayoutStep: String): Single<NodesDto>

    @GET("/api/json/1.0/pay_objects/")
    fun getPayObjects(): Single<PayObjectsDto>

    //create_payout
    @POST("/api/json/1.0/requests/")
    fun createPayoutRequest(@Body createPayoutRequest: CreatePayoutRequest): Single<CreatePayoutRequestDto>

    //approve_payout
    @POST("/api/json/1.0/approve_payout/")
    fun sentSmsForPayout(@Body sentSmsRequest: SentSmsRequest): Single<Response<BasicResponseError>>

    /**
     * Wrapped in Response, so a non-2xx validation failure still reaches onSuccess. The caller
     * must check isSuccessful and read the error from errorBody, because body is decoded only on
     * success.
     */
    @POST("/api/json/1.0/validate_payout_amounts/")
    fun validatePayoutAmounts(@Body validatePayoutFieldsRequest: ValidatePayoutFieldsRequest): Single<Response<BasicResponseError>>

    /**
     * Uses the same body class and wrapper as validatePayoutAmounts; only the path differs.
     */
    @POST("/api/json/1.0/validate_payout_fields/")
    fun validatePayoutFields(@Body validatePayoutFieldsRequest: ValidatePayoutFieldsRequest): Single<Response<BasicResponseError>>

    /**
     * Returns PayoutDto. confirmPayout and getPayoutApproveType address a payout by payoutId under
     * related paths.
     */
    @POST("/api/json/1.0/payouts/")
    fun createPayout(@Body creatingPayoutRequest: CreatingPayoutRequest): Single<PayoutDto>

    /**
     * payoutId is URL-encoded into the path segment.
     */
    @PATCH("/api/json/1.0/payouts/{payoutId}")
    fun confirmPayout(
            @Path("payoutId") payoutId: String,
            @Body confirmPayoutRequest: ConfirmPayoutRequest
    ): Single<PayoutDto>

    @GET("/api/json/1.0/payout_approve_type/{payoutId}/")
    fun getPayoutApproveType(@Path("payoutId") payoutId: String): Single<PayoutApproveTypeDto>

    // check_contacts

    @POST("/api/json/1.0/push_devices/")
    fun updateFcmRegToken(@Body fcmTokenRequest: FcmTokenRequest): Single<Response<BasicResponseError>>

    /**
     * Follows the same Response-wrapped pattern: non-2xx replies succeed at the Rx level and must
     * be checked by status code.
     */
    @POST("/api/json/1.0/approve_new_phone/")
    fun sentSms(@Body sentSmsRequest: ApiSentSmsRequest): Single<Response<BasicResponseError>>

    /**
     * Not wrapped in Response, so a non-2xx status arrives in onError as an HttpException.
     */
    @GET("/api/json/1.0/is_need_request/{userId}")
    fun checkIfNeedRequest(@Path("userId") userId: String): Single<NeedRequestSmsDto>

    /**
     * Three methods POST to requests/ with different body classes, so the body sent, not the URL,
     * tells them apart.
     */
    @POST("/api/json/1.0/requests/")
    fun createRequest(@Body createRequest: CreateRequest): Single<CreateRequestDto>

    /**
     * Uses the same endpoint and response type as createRequest; only the body class differs.
     */
    @POST("/api/json/1.0/requests/")
    fun createRequestWithToken(@Body createRequestOnCheckingNewPhoneNumberRequest: CreateRequestOnCheckingNewPhoneNumberRequest): Single<CreateRequestDto>

    /**
     * Uses a fixed id in the path, shared with confirmEmail below. Both send ConfirmEmailRequest,
     * but they decode the reply into different DTOs.
     */
    @PATCH("/api/json/1.0/requests/6")
    fun confirmPhone(@Body confirmEmailRequest: ConfirmEmailRequest): Single<CreateRequestDto>

    /**
     * Targets a different fixed requests path from confirmPhone and uses its own body and response
     * types.
     */
    @PATCH("/api/json/1.0/requests/5")
    fun confirmSmsCode(@Body confirmSmsRequest: ConfirmSmsRequest): Single<ConfirmSmsCodeDto>

    // send_user_feedback
    @POST("/api/json/1.0/app_reviews/")
    fun sendUserFeedback(@Body requestData: SetUserFeedbackRequest): Completable

    // supports_themes
    @GET("/api/json/1.0/ticket_themes/")
    fun getSupportThemes(): Single<SupportTopicsDto>

    @GET("/api/json/1.0/tickets/")
    fun getListTicket(): Single<ListTicketDto>

    /**
     * ticketId is URL-encoded into the path; closeTicket PATCHes the same URL.
     */
    @GET("/api/json/1.0/tickets/{ticketId}")
    fun getTicketMessages(@Path("ticketId") ticketId: String): Single<TicketMessagesDto>

    /**
     * Maybe wrapping Response emits the Response for any status, so a failed close must be read
     * from its code and errorBody.
     */
    @PATCH("/api/json/1.0/tickets/{ticketId}")
    fun closeTicket(@Path("ticketId") ticketId: String, @Body closeTicketRequest: CloseTicketRequest): Maybe<Response<BasicResponseError>>

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path instead
     * of the host root. Each Part goes into the multipart body exactly as the caller built it,
     * with its own name and headers.
     */
    @Multipart
    @POST("api/upload_file")
    fun uploadFiles(@Part files: List<MultipartBody.Part>): Single<UploadFilesDto>

    @POST("/api/json/1.0/ticket_messages/")
    fun addMessage(@Body addMessageRequest: AddMessageRequest): Single<AddMessageDto>

    @POST("/api/json/1.0/tickets/")
    fun createTicket(@Body createTicketRequest: CreateTicketRequest): Single<CreateTicketDto>

    // user_data
    @Multipart
    @POST("api/avatar")
    fun changeAvatar(@Part photo: MultipartBody.Part): Single<ResultChangeAvatarDto>

    /**
     * Retrofit lets the body come before the path parameter, as here. This shares the
     * users/{userId} PATCH with sentLetterToEmail, which decodes UserDto instead of Any.
     */
    @PATCH("/api/json/1.0/users/{userId}")
    fun updateNickname(
            @Body changeNicknameRequest: ChangeNicknameRequest,
            @Path("userId") userId: String
    ): Single<Response<Any>>

    /**
     * Same PATCH and body as savePassword, but this returns a Maybe where savePassword returns a
     * Single, so callers pick by the Rx type they chain into.
     */
    @PATCH("/api/json/1.0/passwords/{userId}")
    fun changePassword(
            @Body changePasswordRequest: PasswordRequest,
            @Path("userId") userId: String
    ): Maybe<Response<Any>>

    @PATCH("/api/json/1.0/passwords/{userId}")
    fun savePassword(
            @Body savePasswordRequest: PasswordRequest,
            @Path("userId") userId: String
    ): Single<Response<Any>>


    @PATCH("/api/json/1.0/users/{userId}")
    fun sentLetterToEmail(
            @Path("userId") userId: String,
            @Body sentLetterToMailRequest: SentLetterToMailRequest
    ): Single<UserDto>

    /**
     * bindEmail and changeEmail POST to the same change_email/ path; only the body class sent
     * differs.
     */
    @POST("/api/json/1.0/change_email/")
    fun bindEmail(@Body bindEmailRequest: BindEmailRequest): Single<Response<BasicResponseError>>

    @POST("/api/json/1.0/change_email/")
    fun changeEmail(@Body approveNewEmailRequest: ApproveNewEmailRequest): Single<Response<BasicResponseError>>

    @POST("/api/json/1.0/change_phone/")
    fun approvingBindingPhone(@Body approvingBindingPhoneRequest: ApprovingBindingPhoneRequest): Single<Response<BasicResponseError>>

    @POST("/api/json/1.0/approve_current_email/")
    fun approveCurrentEmail(@Body approveCurrentEmailRequest: ApproveCurrentEmailRequest): Single<Response<BasicResponseError>>

    /**
     * Uses the same Response-wrapped error handling as the other approve calls.
     */
    @POST("/api/json/1.0/approve_current_phone/")
    fun sentSmsOnCurrentPhone(@Body
                              sentSmsOnCurrentPhoneRequest: SentSmsOnCurrentPhoneRequest):
            Single<Response<BasicResponseError>>

    /**
     * Unlike confirmPhone, confirmEmail and confirmNewEmail, which hard-code the request id, this
     * takes the id as the requestsType path value.
     */
    @PATCH("/api/json/1.0/requests/{requestsType}")
    fun confirmCurrentPhone(@Path("requestsType") requestsType: String,
                            @Body sentSmsCodeRequest: SentSmsCodeRequest):
            Single<SentSmsCodeDto>

    @POST("/api/json/1.0/approve_new_email/")
    fun approveNewEmail(@Body approveNewEmailRequest: ApproveNewEmailRequest):
            Single<Response<BasicResponseError>>

    /**
     * Uses the same PATCH path and body class as confirmPhone, but decodes the reply as
     * ConfirmEmailDto instead of CreateRequestDto.
     */
    @PATCH("/api/json/1.0/requests/6")
    fun confirmEmail(@Body confirmEmailRequest: ConfirmEmailRequest):
            Single<ConfirmEmailDto>

    @PATCH("/api/json/1.0/requests/4")
    fun confirmNewEmail(@Body confirmEmailRequest: ConfirmEmailRequest):
            Single<ConfirmEmailDto>


    /**
     * This PATCH and the GET below share a path, and both decode UserDeliveryCountryDto.
     */
    @PATCH("/api/json/1.0/users/{userId}/delivery_countries")
    fun setDeliveryCountry(
            @Path("userId") userId: String,
            @Body requestData: ChangeDeliveryCountryRequest): Single<UserDeliveryCountryDto>

    @GET("/api/json/1.0/users/{userId}/delivery_countries")
    fun getUserDeliveryCountry(
            @Path("userId") userId: String):
            Single<UserDeliveryCountryDto>

    //DeleteUser
    @DELETE("/api/json/1.0/users/{userId}/")
    fun deleteUser(@Path("userId") userId: String): Completable

    //forgot_pass_change

    @POST("/api/json/1.0/forgot_password_request/")
    fun forgotPassByEmail(@Body forgotPassByEmailParam:
                          ForgotPassByEmailRequest): Single<ForgotPassDto>

    /**
     * approveSmsCode and confirmTokenFromEmail PATCH the same fixed path and both return
     * ForgotPassDto; only the body class differs.
     */
    @PATCH("/api/json/1.0/forgot_password_request/1")
    fun approveSmsCode(@Body approveSmsCodeRequest:
                       ApproveSmsCodeRequest): Single<ForgotPassDto>

    @PATCH("/api/json/1.0/forgot_password_request/1")
    fun confirmTokenFromEmail(@Body confirmTokenFromEmailRequest:
                              ConfirmTokenFromEmailRequest): Single<ForgotPassDto>

    @POST("/api/json/1.0/forgot_password_approve/")
    fun forgotPassApprove(@Body forgotPassApproveParam:
                          ForgotPassApproveRequest): Single<RememberPassApproveDto>

    /**
     * type is a path segment, so the same body can be sent to different approve paths; the reply
     * is decoded as OAuthDto.
     */
    @PATCH("/api/json/1.0/forgot_password_approve/{type}")
    fun approvePassword(@Path("type") type: String, @Body forgotPasswordApproveRequest:
    ForgotPasswordApproveRequest): Single<OAuthDto>

    //favorite_store
    @HTTP(method = "DELETE", path = "/api/json/1.0/users/{userId}/favorites", hasBody = true)
    fun removeFromFavoriteProgram(
            @Path("userId") userId: String,
            @Body saveFavoriteStoreRequest: SaveFavoriteStoreRequest
    ): Single<SaveFavoriteStoreDto>

    @POST("/api/json/1.0/users/{userId}/favorites")
    fun saveFavoriteProgram(
            @Path("userId") userId: String,
            @Body saveFavoriteStoreRequest: SaveFavoriteStoreRequest
    ): Single<SaveFavoriteStoreDto>

    //programs

    @GET("/api/json/1.0/programs/{programId}?include=program_misc,categories," +
            "currencies&filter[noCashback]=0")
    /**
     * The annotation path joins two constant strings, which Kotlin allows in an annotation. The
     * joined query carries the noCashback filter and three includes. programId is a String here,
     * while the other program endpoints take an Int.
     */
    fun getProgramById(@Path("programId") programId: String): Call<ProgramDto>

    //programs_by_id

    @GET("/api/json/1.0/descriptions/{programId}")
    fun getProgramDescriptionByProgramId(@Path("programId") programId: Int): Call<ProgramDescriptionDto>

    /**
     * Retrofit keeps the query written in the annotation, so every request carries both the
     * include and the promocode filter.
     */
    @GET("/api/json/1.0/programs/{programId}/?include=promocodes&filter[promocodes.cashbackBlocking]=false")
    fun getProgramPromocodesByProgramId(@Path("programId") programId: Int): Single<ProgramPromocodesByProgramIdDto>

    /**
     * Asks for a different include set on the same program resource, so the reply has its own DTO
     * shape.
     */
    @GET("/api/json/1.0/programs/{programId}/?include=cashback_rates,currencies")
    fun getProgramCashRateByProgramId(@Path("programId") programId: Int): Single<ProgramCashRateByProgramIdDto>

    /**
     * A Call-based POST, so nothing is sent until it is executed or enqueued.
     */
    @POST("/api/json/1.0/goto/")
    fun postProgramGoto(@Body programGotoBody: ProgramGotoRequest): Call<ProgramGotoDto>

    //program
    @GET("/api/json/1.0/programs?include=program_misc,categories,currencies&filter[noCashback]=0")
    fun getProgramsWithCategoriesCurrencies(
            @Query("filter[id]") programIds: String?,
            @Query("page[cursor]") cursor: String?,
            @Query("filter[category]") categoryId: Int?
    ): Single<ProgramsDto>

    //search_programs
    @GET("/api/json/1.0/programs?include=program_misc,categories,currencies&filter[noCashback]=0")
    fun getSearchingPrograms(@Query("filter[name]") keyword: String): Single<ProgramsDto>

    //program_links
    @GET("/api/json/1.0/program_links/{programId}/android_links")
    fun getProgramLinks(
            @Path("programId") programId: Int
    ): Call<ProgramLinksDto>

    //check_cashback
    @GET("/check_ali_affiliate")
    fun checkCashback(@Query("checkUrl") checkUrl: String): Call<CheckCashBackDto>

    @GET
    fun getRedirectUrl(@Url redirectUrl: String): Single<ApiProgramRedirectUrlDto>

    @GET("/api/json/1.0/subscriptions/")
    fun getSubscriptions(): Call<SubscriptionDto>

    @POST("/api/json/1.0/users/{userId}/subscriptions/")
    fun subscribe(@Path("userId")
                  userId: String, @Body
                  subscribeRequest: SubscribeRequest): Single<UserSubscriptionsDto>

    @HTTP(method = "DELETE", path = "/api/json/1.0/users/{userId}/subscriptions", hasBody = true)
    fun unsubscribe(
            @Path("userId") userId: String,
            @Body unsubscribeRequest: UnsubscribeRequest): Single<UserSubscriptionsDto>

    companion object {
        // Mirrors the prefix that every annotation above spells out, but none of them uses it, so
        // changing it moves no endpoint.
        const val API_PATH = "/api/json/1.0"
    }
}
