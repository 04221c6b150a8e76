/*
 * Declares the profile and account operations the app calls, from reading the profile and
 * uploading an avatar to the token-and-code steps that confirm phones and emails. Each result
 * comes back as an RxJava type, and the HTTP-facing ones expose the raw Retrofit Response.
 */
package ru.evdenix.cashback.bonus.data.repositories

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Response
import ru.evdenix.cashback.bonus.data.models.ConfirmEmailDto
import ru.evdenix.cashback.bonus.data.models.CreateRequestDto
import ru.evdenix.cashback.bonus.data.models.NeedRequestSmsDto
import ru.evdenix.cashback.bonus.data.models.ResultChangeAvatarDto
import ru.evdenix.cashback.bonus.data.models.SentSmsCodeDto
import ru.evdenix.cashback.bonus.data.response.BasicResponseError
import ru.evdenix.cashback.bonus.domain.models.UserDataPresModel
import java.io.File

interface PersonalDataRepository {
    fun getProfileData(): Single<UserDataPresModel>
    /**
     * Completable carries no value, so a caller only learns that the deletion finished or failed.
     */
    fun deleteUser(): Completable
    fun saveAvatar(body: File): Single<ResultChangeAvatarDto>
    /**
     * This returns a Maybe, so a subscriber must handle completion with no value as well as a
     * Response.
     */
    fun changePassword(password: Pair<String, String>): Maybe<Response<Any>>
    fun savePassword(password: String): Single<Response<Any>>
    fun checkIfNeedRequest(): Single<NeedRequestSmsDto>
    fun createRequestWithToken(requestType: String, token: String): Single<CreateRequestDto>
    fun sentSms(phone: String, token: String): Single<Response<BasicResponseError>>
    /**
     * The code comes before the token here, while confirmEmail and the other confirm calls below
     * take the token first, so positional callers must keep the order each method declares.
     */
    fun confirmPhone(code: String, token: String): Single<CreateRequestDto>
    fun confirmEmail(token: String, code: String): Single<ConfirmEmailDto>
    fun confirmNewEmail(token: String, code: String): Single<ConfirmEmailDto>
    fun approveCurrentEmail(token: String): Single<Response<BasicResponseError>>
    fun approvingBindingPhone(token: String): Single<Response<BasicResponseError>>
    fun sentSmsOnCurrentPhone(token: String): Single<Response<BasicResponseError>>
    fun confirmCurrentPhone(token: String, code: String): Single<SentSmsCodeDto>
    fun updateNickname(nickname: String): Single<Response<Any>>
    fun createRequest(requestType: String, subject: String): Single<CreateRequestDto>
    fun changeEmail(approvedToken: String, email: String): Single<Response<BasicResponseError>>
    fun bindEmail(mailTokenApproved: String): Single<Response<BasicResponseError>>
}
