/*
 * Implements the profile operations by delegation: only the profile read touches the local cache,
 * and every other call forwards its arguments unchanged to the cloud source and returns that
 * stream as is. The profile read takes the stored user record from the cache and converts it with
 * a mapper into the presentation model. No state is held between calls, so tokens produced by one
 * step must be passed back in by the caller.
 */
package ru.evdenix.cashback.bonus.data.repositories

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Response
import ru.evdenix.cashback.bonus.data.api.PersonalDataCloudSource
import ru.evdenix.cashback.bonus.data.api.PersonalDataCloudSourceImpl
import ru.evdenix.cashback.bonus.data.cache.PersonalDataCacheDataSource
import ru.evdenix.cashback.bonus.data.cache.PersonalDataCacheDataSourceImpl
import ru.evdenix.cashback.bonus.data.mappers.DBUserInfoToUserDataPresMapper
import ru.evdenix.cashback.bonus.data.mappers.DBUserInfoToUserDataPresMapperImpl
import ru.evdenix.cashback.bonus.data.models.ConfirmEmailDto
import ru.evdenix.cashback.bonus.data.models.CreateRequestDto
import ru.evdenix.cashback.bonus.data.models.NeedRequestSmsDto
import ru.evdenix.cashback.bonus.data.models.ResultChangeAvatarDto
import ru.evdenix.cashback.bonus.data.models.SentSmsCodeDto
import ru.evdenix.cashback.bonus.data.response.BasicResponseError
import ru.evdenix.cashback.bonus.domain.models.UserDataPresModel
import java.io.File

/**
 * Without arguments, every new repository builds its own cache, cloud and mapper instances; pass
 * shared or fake ones to change that.
 */
class PersonalDataRepositoryImpl(
    private val cache: PersonalDataCacheDataSource = PersonalDataCacheDataSourceImpl(),
    private val cloud: PersonalDataCloudSource = PersonalDataCloudSourceImpl(),
    private val mapper: DBUserInfoToUserDataPresMapper = DBUserInfoToUserDataPresMapperImpl()
) : PersonalDataRepository {

    /**
     * Served only from the cache, never the network, so the result is only as fresh as whatever
     * last wrote the stored profile; the mapper runs only when the cache emits a value.
     */
    override fun getProfileData(): Single<UserDataPresModel> {
        return cache.getProfileData().map { mapper.map(it) }
    }

    override fun deleteUser(): Completable = cloud.deleteUser()

    override fun saveAvatar(body: File): Single<ResultChangeAvatarDto> = cloud.saveAvatar(body)

    /**
     * The Maybe from the cloud is returned unchanged, including its empty case.
     */
    override fun changePassword(password: Pair<String, String>): Maybe<Response<Any>> =
        cloud.changePassword(password)

    override fun savePassword(password: String): Single<Response<Any>> = cloud.savePassword(password)
    override fun checkIfNeedRequest(): Single<NeedRequestSmsDto> = cloud.checkIfNeedRequest()
    override fun createRequestWithToken(requestType: String, token: String): Single<CreateRequestDto> =
        cloud.createRequestWithToken(requestType, token)

    override fun sentSms(phone: String, token: String): Single<Response<BasicResponseError>> =
        cloud.sentSms(phone, token)

    /**
     * The arguments stay in declared order, code then token, matching the cloud call, and a swap
     * at a call site still compiles because both are String.
     */
    override fun confirmPhone(code: String, token: String): Single<CreateRequestDto> =
        cloud.confirmPhone(code, token)

    override fun confirmEmail(token: String, code: String): Single<ConfirmEmailDto> =
        cloud.confirmEmail(token, code)

    override fun confirmNewEmail(token: String, code: String): Single<ConfirmEmailDto> =
        cloud.confirmNewEmail(token, code)

    override fun approveCurrentEmail(token: String): Single<Response<BasicResponseError>> =
        cloud.approveCurrentEmail(token)

    override fun approvingBindingPhone(token: String): Single<Response<BasicResponseError>> =
        cloud.approvingBindingPhone(token)

    override fun sentSmsOnCurrentPhone(token: String): Single<Response<BasicResponseError>> =
        cloud.sentSmsOnCurrentPhone(token)

    override fun confirmCurrentPhone(token: String, code: String): Single<SentSmsCodeDto> =
        cloud.confirmCurrentPhone(token, code)

    override fun updateNickname(nickname: String): Single<Response<Any>> =
        cloud.updateNickname(nickname)

    override fun createRequest(requestType: String, subject: String): Single<CreateRequestDto> =
        cloud.createRequest(requestType, subject)
    /**
     * The approved token comes first and the new address second, mirroring the cloud signature.
     */
    override fun changeEmail(approvedToken: String, email: String): Single<Response<BasicResponseError>> =
        cloud.changeEmail(approvedToken, email)

    override fun bindEmail(mailTokenApproved: String): Single<Response<BasicResponseError>> =
        cloud.bindEmail(mailTokenApproved)
}
