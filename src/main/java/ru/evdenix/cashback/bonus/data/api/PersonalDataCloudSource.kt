/*
 * Declares the account calls for email, phone, password, nickname, avatar and account deletion.
 * Confirmation is split into steps that exchange tokens. createRequest and createRequestWithToken
 * return a CreateRequestDto, and other calls take a token or an approved token, often together
 * with a code. Return types differ by call: Single for most, Completable for deletion and Maybe
 * for changePassword.
 */
package ru.evdenix.cashback.bonus.data.api

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.File
import kotlin.Pair
import retrofit2.Response
import ru.evdenix.cashback.bonus.data.models.ConfirmEmailDto
import ru.evdenix.cashback.bonus.data.models.CreateRequestDto
import ru.evdenix.cashback.bonus.data.models.ForgotPassDto
import ru.evdenix.cashback.bonus.data.models.NeedRequestSmsDto
import ru.evdenix.cashback.bonus.data.models.OAuthDto
import ru.evdenix.cashback.bonus.data.models.ResultChangeAvatarDto
import ru.evdenix.cashback.bonus.data.models.SentSmsCodeDto
import ru.evdenix.cashback.bonus.data.response.BasicResponseError

interface PersonalDataCloudSource {

	fun confirmEmail(token: String, code: String): Single<ConfirmEmailDto>

	fun confirmNewEmail(token: String, code: String): Single<ConfirmEmailDto>

	/**
	 * Returns Completable, so success carries no body. Only completion or an error reaches the
	 * caller.
	 */
	fun deleteUser(): Completable

	fun createRequest(requestType: String, subject: String): Single<CreateRequestDto>

	fun createRequestWithToken(requestType: String, token: String): Single<CreateRequestDto>

	/**
	 * Methods returning Response<BasicResponseError> give back the raw Retrofit response. A failed
	 * HTTP status is then a value to inspect, not an Rx error.
	 */
	fun approveCurrentEmail(token: String): Single<Response<BasicResponseError>>

	fun changeEmail(approvedToken: String, email: String): Single<Response<BasicResponseError>>

	fun bindEmail(mailTokenApproved: String): Single<Response<BasicResponseError>>

	fun confirmTokenFromEmail(token: CharSequence): Single<ForgotPassDto>

	fun approveSmsCode(smsCode: CharSequence, tokenWithTimer: CharSequence): Single<ForgotPassDto>

	fun approvePassword(type: String, token: CharSequence, password: CharSequence): Single<OAuthDto>

	fun sentSmsOnCurrentPhone(token: String): Single<Response<BasicResponseError>>

	/**
	 * Returns Maybe, so the caller must handle completion without a value as well as a response.
	 * The two strings arrive as one Kotlin Pair.
	 */
	fun changePassword(password: Pair<String, String>): Maybe<Response<Any>>

	fun confirmCurrentPhone(token: String, code: String): Single<SentSmsCodeDto>

	fun approvingBindingPhone(token: String): Single<Response<BasicResponseError>>

	fun sentSms(phone: String, token: String): Single<Response<BasicResponseError>>

	fun confirmPhone(code: String, token: String): Single<CreateRequestDto>

	fun updateNickname(nickname: String): Single<Response<Any>>

	fun checkIfNeedRequest(): Single<NeedRequestSmsDto>

	fun savePassword(password: String): Single<Response<Any>>

	/**
	 * Takes a local File to upload as the avatar and yields a ResultChangeAvatarDto.
	 */
	fun saveAvatar(file: File): Single<ResultChangeAvatarDto>

}
