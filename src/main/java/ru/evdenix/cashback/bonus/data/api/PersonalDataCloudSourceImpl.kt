/*
 * Builds request bodies for account and personal-data operations and sends them through the shared
 * InternalApiService.internalApi client, handing its RxJava streams straight back to the caller.
 * Each method wraps its arguments in nested Request, Data and Attributes objects and adds a type
 * string taken from ActionType or RequestType. Several methods also read the current user id from
 * MainApp.userId. The methods return streams without subscribing to them. The phone and email
 * flows are split into separate calls (create a request, send a code, confirm the code, approve
 * the binding), and each later step takes a token string as its argument.
 */
package ru.evdenix.cashback.bonus.data.api

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import java.io.File

import kotlin.Pair

import retrofit2.Response

import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.data.api.RequestType.TYPE_CHANGE_MAIL
import ru.evdenix.cashback.bonus.data.api.RequestType.TYPE_CURRENT_PHONE
import ru.evdenix.cashback.bonus.data.api.RequestType.TYPE_EMAIL_CODE
import ru.evdenix.cashback.bonus.data.models.ConfirmEmailDto
import ru.evdenix.cashback.bonus.data.models.CreateRequestDto
import ru.evdenix.cashback.bonus.data.models.ForgotPassDto
import ru.evdenix.cashback.bonus.data.models.NeedRequestSmsDto
import ru.evdenix.cashback.bonus.data.models.OAuthDto
import ru.evdenix.cashback.bonus.data.models.ResultChangeAvatarDto
import ru.evdenix.cashback.bonus.data.models.SentSmsCodeDto
import ru.evdenix.cashback.bonus.data.requests.ApiSentSmsRequest
import ru.evdenix.cashback.bonus.data.requests.ApproveCurrentEmailRequest
import ru.evdenix.cashback.bonus.data.requests.ApproveNewEmailAttributes
import ru.evdenix.cashback.bonus.data.requests.ApproveNewEmailData
import ru.evdenix.cashback.bonus.data.requests.ApproveNewEmailRequest
import ru.evdenix.cashback.bonus.data.requests.ApproveSmsCodeAttributes
import ru.evdenix.cashback.bonus.data.requests.ApproveSmsCodeData
import ru.evdenix.cashback.bonus.data.requests.ApproveSmsCodeRequest
import ru.evdenix.cashback.bonus.data.requests.ApprovingBindingAttributes
import ru.evdenix.cashback.bonus.data.requests.ApprovingBindingData
import ru.evdenix.cashback.bonus.data.requests.ApprovingBindingPhoneRequest
import ru.evdenix.cashback.bonus.data.requests.Attribute
import ru.evdenix.cashback.bonus.data.requests.BindEmailAttributes
import ru.evdenix.cashback.bonus.data.requests.BindEmailData
import ru.evdenix.cashback.bonus.data.requests.BindEmailRequest
import ru.evdenix.cashback.bonus.data.requests.ChangeNicknameRequest
import ru.evdenix.cashback.bonus.data.requests.CodeAttributes
import ru.evdenix.cashback.bonus.data.requests.CodeData
import ru.evdenix.cashback.bonus.data.requests.ConfirmEmailAttributes
import ru.evdenix.cashback.bonus.data.requests.ConfirmEmailData
import ru.evdenix.cashback.bonus.data.requests.ConfirmEmailRequest
import ru.evdenix.cashback.bonus.data.requests.ConfirmTokenFromEmailAttributes
import ru.evdenix.cashback.bonus.data.requests.ConfirmTokenFromEmailData
import ru.evdenix.cashback.bonus.data.requests.ConfirmTokenFromEmailRequest
import ru.evdenix.cashback.bonus.data.requests.CreateRequest
import ru.evdenix.cashback.bonus.data.requests.CreateRequestAttributes
import ru.evdenix.cashback.bonus.data.requests.CreateRequestData
import ru.evdenix.cashback.bonus.data.requests.CreateRequestOnCheckingNewPhoneNumberRequest
import ru.evdenix.cashback.bonus.data.requests.ForgotPasswordApproveAttributes
import ru.evdenix.cashback.bonus.data.requests.ForgotPasswordApproveData
import ru.evdenix.cashback.bonus.data.requests.ForgotPasswordApproveRequest
import ru.evdenix.cashback.bonus.data.requests.NicknameAttributes
import ru.evdenix.cashback.bonus.data.requests.NicknameData
import ru.evdenix.cashback.bonus.data.requests.PasswordAttributes
import ru.evdenix.cashback.bonus.data.requests.PasswordData
import ru.evdenix.cashback.bonus.data.requests.PasswordRequest
import ru.evdenix.cashback.bonus.data.requests.PhoneAttributes
import ru.evdenix.cashback.bonus.data.requests.PhoneData
import ru.evdenix.cashback.bonus.data.requests.PhoneRequestAttributes
import ru.evdenix.cashback.bonus.data.requests.PhoneRequestData
import ru.evdenix.cashback.bonus.data.requests.RequestData
import ru.evdenix.cashback.bonus.data.requests.SentSmsCodeRequest
import ru.evdenix.cashback.bonus.data.requests.SentSmsOnCurrentPhoneData
import ru.evdenix.cashback.bonus.data.requests.SentSmsOnCurrentPhoneDataAttributes
import ru.evdenix.cashback.bonus.data.requests.SentSmsOnCurrentPhoneRequest
import ru.evdenix.cashback.bonus.data.response.BasicResponseError
import ru.evdenix.cashback.bonus.service.InternalApiService
import ru.evdenix.cashback.bonus.utils.extentions.toPart

/**
 * Holds no state of its own; every method reads the singleton client and MainApp.userId at call
 * time, so any instance behaves the same.
 */
class PersonalDataCloudSourceImpl : PersonalDataCloudSource {

    override fun deleteUser(): Completable {
        // Only the current user id is sent, and the Completable carries no response body, just
        // success or error.
        return InternalApiService.internalApi.deleteUser(MainApp.userId)
    }

    override fun saveAvatar(file: File): Single<ResultChangeAvatarDto> {
        // The file is wrapped under the multipart name "avatar"; the !! means a null from toPart
        // throws NullPointerException inside saveAvatar itself, before any Single is returned.
        return InternalApiService.internalApi.changeAvatar(file.toPart("avatar")!!)
    }

    // Изменение пароля

    override fun changePassword(password: Pair<String, String>): Maybe<Response<Any>> {
        // The pair is read by position: first is the current password and second is the new one,
        // so Pair("old1", "new2") sends currentPassword=old1 and password=new2. The user id goes
        // into the body as an Int and into the call as a String; a non-numeric userId makes
        // Integer.parseInt throw NumberFormatException synchronously, here rather than through the
        // Maybe.
        return InternalApiService.internalApi
            .changePassword(
                PasswordRequest(
                    PasswordData(
                        id = Integer.parseInt(MainApp.userId),
                        attributes = PasswordAttributes(
                            currentPassword = password.first,
                            password = password.second
                        )
                    )
                ),
                userId = MainApp.userId
            )
    }

    // Сохранение пароля для нового пользователя

    override fun savePassword(password: String): Single<Response<Any>> {
        // Sends the same body shape as changePassword, but with currentPassword set to an empty
        // string, and it returns a Single rather than a Maybe. It has the same synchronous
        // NumberFormatException risk if userId is not numeric.
        return InternalApiService.internalApi.savePassword(
            PasswordRequest(
                PasswordData(
                    id = Integer.parseInt(MainApp.userId),
                    attributes = PasswordAttributes(
                        currentPassword = "",
                        password = password
                    )
                )
            ),
            userId = MainApp.userId
        )
    }

    override fun checkIfNeedRequest(): Single<NeedRequestSmsDto> {
        // Keyed only by the current user id; the NeedRequestSmsDto result is what tells the caller
        // whether a request has to be created first.
        return InternalApiService.internalApi.checkIfNeedRequest(MainApp.userId)
    }

    override fun createRequest(
        requestType: String,
        subject: String
    ): Single<CreateRequestDto> {
        // Unlike createRequestWithToken, the body carries a subject and no token or user id; both
        // methods return CreateRequestDto.
        return InternalApiService.internalApi.createRequest(
            CreateRequest(
                CreateRequestData(
                    attributes = CreateRequestAttributes(
                        requestType = requestType,
                        subject = subject
                    )
                )
            )
        )
    }

    override fun changeEmail(
        approvedToken: String,
        email: String
    ): Single<Response<BasicResponseError>> {
        // Sends the approved token together with the new address under TYPE_CHANGE_EMAIL.
        return InternalApiService.internalApi.changeEmail(
            ApproveNewEmailRequest(
                ApproveNewEmailData(
                    ApproveNewEmailAttributes(
                        token = approvedToken,
                        email = email
                    ),
                    ActionType.TYPE_CHANGE_EMAIL.type
                )
            )
        )
    }

    override fun bindEmail(mailTokenApproved: String): Single<Response<BasicResponseError>> {
        // Uses the same TYPE_CHANGE_EMAIL as changeEmail, but the body carries only the token and
        // no address.
        return InternalApiService.internalApi.bindEmail(
            BindEmailRequest(
                BindEmailData(
                    BindEmailAttributes(
                        token = mailTokenApproved
                    ), ActionType.TYPE_CHANGE_EMAIL.type
                )
            )
        )
    }

    override fun approveCurrentEmail(token: String): Single<Response<BasicResponseError>> {
        // Uses the generic RequestData and Attribute wrappers instead of email-specific classes,
        // with TYPE_APPROVE_CURRENT_EMAIL as the type.
        return InternalApiService.internalApi.approveCurrentEmail(
            ApproveCurrentEmailRequest(
                RequestData(
                    attributes = Attribute(token),
                    type = ActionType.TYPE_APPROVE_CURRENT_EMAIL.type
                )
            )
        )
    }

    override fun createRequestWithToken(
        requestType: String,
        token: String
    ): Single<CreateRequestDto> {
        // The token replaces the subject that createRequest sends; requestType is passed through
        // unchanged from the caller.
        return InternalApiService.internalApi.createRequestWithToken(
            CreateRequestOnCheckingNewPhoneNumberRequest(
                PhoneRequestData(
                    attributes = PhoneRequestAttributes(
                        requestType = requestType,
                        token = token
                    )
                )
            )
        )
    }

    override fun sentSms(phone: String, token: String): Single<Response<BasicResponseError>> {
        // PhoneAttributes is built by position, phone first and token second, so swapping the two
        // arguments would still compile but would send the values in each other's fields.
        return InternalApiService.internalApi.sentSms(
            ApiSentSmsRequest(
                PhoneData(
                    PhoneAttributes(phone, token),
                    ActionType.TYPE_APPROVE_NEW_PHONE.type
                )
            )
        )
    }

    override fun confirmPhone(code: String, token: String): Single<CreateRequestDto> {
        // Builds exactly the body confirmEmail builds (ConfirmEmailRequest with TYPE_EMAIL_CODE),
        // but sends it to confirmPhone and gets back a CreateRequestDto.
        return InternalApiService.internalApi.confirmPhone(
            ConfirmEmailRequest(
                ConfirmEmailData(
                    attributes = ConfirmEmailAttributes(
                        code = code,
                        token = token
                    ),
                    type = TYPE_EMAIL_CODE.type
                )
            )
        )
    }

    override fun approvingBindingPhone(token: String): Single<Response<BasicResponseError>> {
        // The token is placed in the approvedToken field under TYPE_CHANGE_PHONE.
        return InternalApiService.internalApi.approvingBindingPhone(
            ApprovingBindingPhoneRequest(
                ApprovingBindingData(
                    ApprovingBindingAttributes(
                        approvedToken = token
                    ),
                    ActionType.TYPE_CHANGE_PHONE.type
                )
            )
        )
    }

    override fun confirmEmail(
        token: String,
        code: String
    ): Single<ConfirmEmailDto> {
        // Differs from confirmNewEmail only in the body type: TYPE_EMAIL_CODE here and
        // TYPE_CHANGE_MAIL there. Both take the token first and the code second, while
        // ConfirmEmailAttributes is filled by name.
        return InternalApiService.internalApi
            .confirmEmail(
                ConfirmEmailRequest(
                    ConfirmEmailData(
                        ConfirmEmailAttributes(code = code, token = token),
                        type = TYPE_EMAIL_CODE.type
                    )
                )
            )
    }

    override fun confirmNewEmail(
        token: String,
        code: String,
    ): Single<ConfirmEmailDto> {
        // Note the trailing comma after code in the parameter list; it is valid Kotlin and changes
        // nothing.
        return InternalApiService.internalApi
            .confirmNewEmail(
                ConfirmEmailRequest(
                    ConfirmEmailData(
                        ConfirmEmailAttributes(code = code, token = token),
                        type = TYPE_CHANGE_MAIL.type
                    )
                )
            )
    }


    // Отправка сообщения с кодом на текущий номер телфона
    override fun sentSmsOnCurrentPhone(token: String): Single<Response<BasicResponseError>> {
        // The body holds just the token plus TYPE_APPROVE_CURRENT_PHONE; the phone number itself
        // is not sent.
        return InternalApiService.internalApi.sentSmsOnCurrentPhone(
            SentSmsOnCurrentPhoneRequest(
                SentSmsOnCurrentPhoneData(
                    SentSmsOnCurrentPhoneDataAttributes(
                        token
                    ), ActionType.TYPE_APPROVE_CURRENT_PHONE.type
                )
            )
        )
    }

    // Подтверждение текущего номера телефона
    override fun confirmCurrentPhone(
        token: String,
        code: String
    ): Single<SentSmsCodeDto> {
        // TYPE_CURRENT_PHONE is passed twice, as the first call argument and as the body type.
        // CodeAttributes takes code before token, which is the reverse of this method's parameter
        // order.
        return InternalApiService.internalApi.confirmCurrentPhone(
            TYPE_CURRENT_PHONE.type,
            SentSmsCodeRequest(
                CodeData(
                    CodeAttributes(code, token),
                    TYPE_CURRENT_PHONE.type
                )
            )
        )
    }

    override fun updateNickname(nickname: String): Single<Response<Any>> {
        // Here the user id goes into the body as a String, whereas the password methods parse it
        // to Int.
        return InternalApiService.internalApi.updateNickname(
            changeNicknameRequest = ChangeNicknameRequest(
                NicknameData(NicknameAttributes(nickname), MainApp.userId)
            ),
            userId = MainApp.userId
        )
    }

    override fun approveSmsCode(smsCode: CharSequence, tokenWithTimer: CharSequence): Single<ForgotPassDto> {
        // The CharSequence values are converted to Strings while the body is being built, so later
        // edits to the source text do not change a request that is already built.
        return InternalApiService.internalApi.approveSmsCode(
            ApproveSmsCodeRequest(
                ApproveSmsCodeData(
                    attributes = ApproveSmsCodeAttributes(
                        token = tokenWithTimer.toString(),
                        code = smsCode.toString()
                    )
                )
            )
        )
    }

    /**
     * type is sent twice, as the call argument and as the id in the body. The body type is always
     * TYPE_FORGOT_PASSWORD_APPROVE.
     */
    override fun approvePassword(type: String, token: CharSequence, password: CharSequence): Single<OAuthDto> {
        // The token and password are likewise turned into Strings with toString while the body is
        // built.
        return InternalApiService.internalApi.approvePassword(
            type = type,
            forgotPasswordApproveRequest = ForgotPasswordApproveRequest(
                ForgotPasswordApproveData(
                    attributes = ForgotPasswordApproveAttributes(
                        password = password.toString(),
                        token = token.toString()
                    ),
                    id = type,
                    type = ActionType.TYPE_FORGOT_PASSWORD_APPROVE.type
                )
            )
        )
    }

    override fun confirmTokenFromEmail(token: CharSequence): Single<ForgotPassDto> {
        // The body id is the fixed string "1" and the type is TYPE_FORGOT_PASSWORD_REQUEST; like
        // approveSmsCode, the result is a ForgotPassDto.
        return InternalApiService.internalApi.confirmTokenFromEmail(
            ConfirmTokenFromEmailRequest(
                ConfirmTokenFromEmailData(
                    ConfirmTokenFromEmailAttributes(token.toString()),
                    "1", type = ActionType.TYPE_FORGOT_PASSWORD_REQUEST.type
                )
            )
        )
    }

}
