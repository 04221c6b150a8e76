/*
 * Turns the app's account actions into RxJava chains over several repositories: profile edits,
 * email and phone verification, logout and deletion, payouts, purchases, clicks, programs and
 * delivery country. Most profile edits follow one path: a server call through the personal-data
 * repository, then a local refresh through the user repository's updateUserData inside
 * fromCallable. Verification runs in two steps: createRequest or createRequestWithToken returns a
 * token, and a second call uses it to send an SMS or letter. Several methods emit that token, so
 * the caller can later pass it, with the user's code, to a confirm method. Nothing here subscribes
 * or picks schedulers; callers do both.
 */
package ru.evdenix.cashback.bonus.domain.interactors

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import retrofit2.Response
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.data.mappers.UserMapper
import ru.evdenix.cashback.bonus.data.mappers.UserMapperImpl
import ru.evdenix.cashback.bonus.data.models.ConfirmEmailDto
import ru.evdenix.cashback.bonus.data.models.CreateRequestDto
import ru.evdenix.cashback.bonus.data.models.NeedRequestSmsDto
import ru.evdenix.cashback.bonus.data.models.SentSmsCodeDto
import ru.evdenix.cashback.bonus.data.models.UserClicksDto
import ru.evdenix.cashback.bonus.data.models.UserDto
import ru.evdenix.cashback.bonus.data.repositories.AppDataRepository
import ru.evdenix.cashback.bonus.data.repositories.AppDataRepositoryImpl
import ru.evdenix.cashback.bonus.data.repositories.PayRepository
import ru.evdenix.cashback.bonus.data.repositories.PayRepositoryImpl
import ru.evdenix.cashback.bonus.data.repositories.PersonalDataRepository
import ru.evdenix.cashback.bonus.data.repositories.PersonalDataRepositoryImpl
import ru.evdenix.cashback.bonus.data.repositories.ProgramRepository
import ru.evdenix.cashback.bonus.data.repositories.ProgramRepositoryImpl
import ru.evdenix.cashback.bonus.data.repositories.SupportRepository
import ru.evdenix.cashback.bonus.data.repositories.SupportRepositoryImpl
import ru.evdenix.cashback.bonus.data.repositories.UserDataRepositoryImpl
import ru.evdenix.cashback.bonus.data.response.BasicResponseError
import ru.evdenix.cashback.bonus.domain.models.DomainAccountData
import ru.evdenix.cashback.bonus.domain.models.DomainClicks
import ru.evdenix.cashback.bonus.domain.models.DomainDeliveryCountry
import ru.evdenix.cashback.bonus.domain.models.DomainPayoutsData
import ru.evdenix.cashback.bonus.domain.models.DomainProgram
import ru.evdenix.cashback.bonus.domain.models.DomainPurchaseData
import ru.evdenix.cashback.bonus.domain.models.PayNodesPresentModel
import ru.evdenix.cashback.bonus.domain.models.UserDataPresModel
import ru.evdenix.cashback.bonus.domain.models.UserProgramsPresModel
import ru.evdenix.cashback.bonus.utils.extentions.isInternetAvailable

/**
 * Every collaborator has a default instance, so the no-argument constructor wires real
 * implementations while callers may pass others. The user repository is typed as the concrete
 * UserDataRepositoryImpl rather than an interface.
 */
class UserInteractor(
    private val userRepository: UserDataRepositoryImpl = UserDataRepositoryImpl(),
    private val repository: PayRepository = PayRepositoryImpl(),
    private val personalDataRepository: PersonalDataRepository = PersonalDataRepositoryImpl(),
    private val appDataRepository: AppDataRepository = AppDataRepositoryImpl(),
    private val programRepository: ProgramRepository = ProgramRepositoryImpl(),
    private val mapper: UserMapper = UserMapperImpl(),
    private val supportRepository: SupportRepository = SupportRepositoryImpl()
) {

    /**
     * Reused below as the source of userId, email and phone for letter and phone checks.
     */
    fun getUserInfo(): Single<UserDataPresModel> = personalDataRepository.getProfileData()

    fun deleteUser(): Completable {
        // andThen starts the local clearing only after the server deletion completes, so a failed
        // server call leaves the local user data and database untouched.
        return personalDataRepository.deleteUser().andThen(Completable.fromCallable {
            userRepository.clearUserData()
            appDataRepository.clearDatabase()
        })
    }

    fun loadAccountData() : Single<List<DomainAccountData>> = userRepository.getAccountBalance()
    fun getPayNodes(): Single<PayNodesPresentModel> {
        return repository.getPayNodes()
    }

    fun checkIfNeedBingPhone(): Single<Boolean> {
        // Emits true only when a request is needed and the profile phone is empty; for example,
        // needRequest true with phone "" gives true, needRequest true with a stored phone gives
        // false, and needRequest false gives false without loading the profile.
        return personalDataRepository.checkIfNeedRequest().flatMap {
            if (it.data.attributes.needRequest) getUserInfo().map {
                it.phone.isEmpty()
            } else {
                Single.just(it.data.attributes.needRequest)
            }
        }
    }

    fun sentLetterToEmail(): Single<String> {
        // The repository call emits a UserDto, not the address, so the email is kept in this local
        // and the last flatMap swaps the result for it.
        var currentEmail = ""
        return getUserInfo().flatMap {
            currentEmail = it.email
            userRepository.sentLetterToEmail(it.userId, currentEmail)
        }.flatMap { Single.just(currentEmail) }
    }

    /**
     * Local-only logout: the same clearing as deleteUser, but with no server call.
     */
    fun getOutOfAccount(): Completable {
        return Completable.fromCallable {
            userRepository.clearUserData()
            appDataRepository.clearDatabase()
        }
    }

    /**
     * Same send as sentLetterToEmail, but emits the repository's UserDto instead of the email.
     */
    fun sentLetterAgain(): Single<UserDto> {
        return getUserInfo().flatMap {
            userRepository.sentLetterToEmail(it.userId, it.email)
        }
    }

    fun changeEmail(email: String, approvedToken: String): Single<Unit> {
        // The repository takes the token first, so the arguments are passed in the reverse of this
        // method's order.
        return personalDataRepository.changeEmail(approvedToken, email).flatMap {
            Single.fromCallable { userRepository.updateUserData() }
        }
    }

    fun bindEmail(email: String, requestType: String, subject: String): Single<Response<BasicResponseError>> {
        // The token from the created request addresses the letter sent to the given email.
        return personalDataRepository.createRequest(requestType, subject).flatMap {
            it.data?.attributes?.token?.let { token ->
                userRepository.sentLetter(token, email)
            }
        }
    }

    fun savePassword(password: String): Single<Unit> {
        return personalDataRepository.savePassword(password).flatMap {
            Single.fromCallable { userRepository.updateUserData() }
        }
    }

    /**
     * The pair is passed through unchanged, and the Maybe from the repository is returned as is.
     */
    fun changePassword(password: Pair<String, String>): Maybe<Response<Any>> {
        return personalDataRepository.changePassword(password)
    }

    fun updateNickName(nickname: String): Single<Unit> {
        return personalDataRepository.updateNickname(nickname).flatMap {
            Single.fromCallable { userRepository.updateUserData() }
        }
    }

    fun saveAvatar(file: File): Single<Unit> {
        return personalDataRepository.saveAvatar(file).flatMap {
            Single.fromCallable { userRepository.updateUserData() }
        }
    }

    fun checkIsNeedRequest(): Single<NeedRequestSmsDto> {
        return personalDataRepository.checkIfNeedRequest()
    }

    /**
     * This overload sends the SMS to the phone already on the account and emits the request token
     * for a later confirmCurrentPhone call; the token falls back to an empty string when the
     * response has none.
     */
    fun sentSmsCode(requestType: String, subject: String): Single<String> {
        var curPhoneToken = ""
        return personalDataRepository.createRequest(requestType, subject).flatMap {
            curPhoneToken = it.data?.attributes?.token ?: ""
            personalDataRepository.sentSmsOnCurrentPhone(curPhoneToken)
        }.flatMap { Single.just(curPhoneToken) }
    }

    /**
     * This overload sends the SMS to the given phone instead and emits the new request's token.
     */
    fun sentSmsCode(phone: String, requestType: String, subject: String): Single<String> {
        var newPhoneToken = ""
        return personalDataRepository.createRequest(requestType, subject).flatMap {
            newPhoneToken = it.data?.attributes?.token ?: ""
            sentSms(phone, newPhoneToken)
        }.flatMap { Single.just(newPhoneToken) }
    }

    fun sentSmsWithToken(requestType: String, token: String, phone: String): Single<String> {
        var newPhoneToken = ""
        // Builds the new request on an already approved token rather than on a subject, then sends
        // the SMS to the given phone.
        return personalDataRepository.createRequestWithToken(requestType, token).flatMap {
            newPhoneToken = it.data?.attributes?.token ?: ""
            sentSms(phone, newPhoneToken)
        }.flatMap { Single.just(newPhoneToken) }
    }

    fun sentSms(phone: String, token: String): Single<Response<BasicResponseError>> {
        return personalDataRepository.sentSms(phone, token)
    }

    fun confirmCurrentPhone(curPhoneToken: String, code: String): Single<SentSmsCodeDto> {
        return personalDataRepository.confirmCurrentPhone(curPhoneToken, code)
    }

    fun confirmEmail(token: String, code: String): Single<ConfirmEmailDto> {
        return personalDataRepository.confirmEmail(token, code)
    }

    fun confirmNewEmail(token: String, code: String): Single<Unit> {
        // Three steps in order: confirm the code, bind the email with the token from that
        // confirmation, then refresh local user data.
        return personalDataRepository.confirmNewEmail(token, code).flatMap {
            personalDataRepository.bindEmail(it.data?.attributes?.token ?: "")
        }.flatMap {
            Single.fromCallable { userRepository.updateUserData() }
        }
    }

    fun sentLetterAgain(requestType: String, subject: String): Single<Response<BasicResponseError>> {
        // Same chain as sentLetter(requestType, subject): the created request's token is used to
        // approve the current email.
        return personalDataRepository.createRequest(requestType, subject).flatMap {
            personalDataRepository.approveCurrentEmail(it.data?.attributes?.token ?: "")
        }
    }

    fun sentLetterAgainForNewEmail(
        email: String, requestType: String, subject: String
    ): Single<Response<BasicResponseError>> {
        // Same chain as bindEmail.
        return personalDataRepository.createRequest(requestType, subject).flatMap {
            it.data?.attributes?.token?.let { token ->
                userRepository.sentLetter(token, email)
            }
        }
    }

    fun createRequestOnCheckNewPhoneNumber(requestType: String, curPhoneTokenApproved: String): Single<CreateRequestDto> =
        personalDataRepository.createRequestWithToken(requestType, curPhoneTokenApproved)

    fun sentLetter(requestType: String, subject: String): Single<Response<BasicResponseError>> {
        return personalDataRepository.createRequest(requestType, subject).flatMap {
            personalDataRepository.approveCurrentEmail(it.data?.attributes?.token ?: "")
        }
    }

    /**
     * Same chain as the first sentSmsCode overload.
     */
    fun createRequestOnConfirmCurrentPhone(requestType: String, subject: String): Single<String> {
        var curPhoneToken = ""
        return personalDataRepository.createRequest(requestType, subject).flatMap {
            curPhoneToken = it.data?.attributes?.token ?: ""
            personalDataRepository.sentSmsOnCurrentPhone(curPhoneToken)
        }.flatMap { Single.just(curPhoneToken) }
    }

    fun confirmPhone(code: String, token: String): Single<CreateRequestDto> =
        personalDataRepository.confirmPhone(code, token)

    fun approvingBindingPhone(token: String): Single<Response<BasicResponseError>> {
        return personalDataRepository.approvingBindingPhone(token).flatMap {
            // Only a 204 reply refreshes local user data, and the refresh runs inside flatMap as
            // soon as the reply arrives. The response is passed on either way.
            if (it.code() == 204) {
                userRepository.updateUserData()
            }
            Single.just(it)
        }
    }

    fun confirmEmail(token: String?): Single<Boolean> {
        // A null token becomes an empty string. Old user data is cleared before the new OAuth data
        // is saved. The load-and-save step runs on subscription through fromCallable, and its
        // Boolean result is emitted.
        return userRepository.registerGetByEmailOAuth(token ?: "").flatMap {
            userRepository.clearUserData()
            userRepository.saveOAuthData(it.data)
            Single.fromCallable {
              userRepository.loadAndSaveUserData()
            }
        }
    }

    fun updateUserData(): Single<Boolean> {
        // Emits the stored first-run flag in every case. Inside flatMap, user data is loaded and
        // saved only when the device is online and authorized, and the load result is discarded.
        return Single.fromCallable { appDataRepository.getAppSettingsIsFirstRun() }.flatMap {
                if (isInternetAvailable(MainApp.applicationContext) && MainApp.isAuthorized()) {
                    userRepository.loadAndSaveUserData()
                }
                Single.just(it)
        }
    }

    fun getClicks(): Single<DomainClicks> = userRepository.getClicks()
    fun loadMoreClicks(cursor: String): Single<DomainClicks> = userRepository.getMoreClicks(cursor)

    /**
     * Wraps the synchronous program lookup so it runs on subscription rather than at call time.
     */
    fun checkIfProgramEnabled(programId: Int): Single<DomainProgram> {
        return Single.fromCallable {  programRepository.getProgramById(programId) }
    }

    fun loadPayouts(): Single<DomainPayoutsData> {
        // zip subscribes to both sources and maps them together only when both succeed; an error
        // from either fails the whole Single.
        return Single.zip(userRepository.getPayouts(), userRepository.getPayObjects()) { userPayoutsDto, payObjectsDto ->
            mapper.mapPayoutsAndPayObjectsToDomainPayoutsData(
                userPayoutsDto, payObjectsDto
            )
        }
    }

    fun loadMorePayouts(cursor: String): Observable<DomainPayoutsData> {
       // Same pairing for the next page from the cursor, turned into an Observable for callers
       // that expect one.
       return Single.zip(userRepository.getMorePayouts(cursor), userRepository.getPayObjects()) { userPayoutsDto, payObjectsDto ->
            mapper.mapPayoutsAndPayObjectsToDomainPayoutsData(
                userPayoutsDto, payObjectsDto
            )
       }.toObservable()
    }

    fun getFilteredPayouts(statusId: Int): Single<DomainPayoutsData> {
        // Same pairing as loadPayouts, restricted to one status.
        return Single.zip(userRepository.getFilteredPayouts(statusId), userRepository.getPayObjects()) { userPayoutsDto, payObjectsDto ->
            mapper.mapPayoutsAndPayObjectsToDomainPayoutsData(
                userPayoutsDto, payObjectsDto
            )
        }
    }

    fun getMoreFilteredPayouts(cursor: String, statusId: Int): Observable<DomainPayoutsData> {
        // Next page of the filtered list, also emitted as an Observable.
        return Single.zip(userRepository.getMoreFilteredPayouts(cursor, statusId), userRepository.getPayObjects()) { userPayoutsDto, payObjectsDto ->
            mapper.mapPayoutsAndPayObjectsToDomainPayoutsData(
                userPayoutsDto, payObjectsDto
            )
        }.toObservable()
    }

    fun getPurchases(): Single<DomainPurchaseData> = userRepository.getPurchases()
    fun loadMorePurchases(cursor: String): Single<DomainPurchaseData> = userRepository.getMorePurchases(cursor)
    fun getFilteredPurchases(statusId: Int): Single<DomainPurchaseData> = userRepository.getFilteredPurchases(statusId)
    fun loadMoreFilteredPurchases(cursor: String, statusId: Int): Single<DomainPurchaseData> = userRepository.getMoreFilteredPurchases(cursor, statusId)

    fun getUserPrograms(): Single<UserProgramsPresModel> {
        return userRepository.getUserPrograms()
    }

    fun updateUserPrograms(): Single<UserClicksDto> {
        return supportRepository.updateUserPrograms()
    }

    fun getFilteredUserPrograms(inputText: String): Single<UserProgramsPresModel> {
        return userRepository.getFilteredUserPrograms(inputText)
    }

    fun getDeliveryCountries(): Single<Pair<List<DomainDeliveryCountry>,DomainDeliveryCountry>> {
        // The two loads run one after the other, not in parallel; the user's country is fetched
        // only after the list arrives, and the pair is list first, user country second.
        return userRepository.getDeliveryCountries().flatMap { listDeliveryCountries ->
            userRepository.getUserDeliveryCountry().flatMap { userDeliveryCountry ->
                Single.just(Pair(listDeliveryCountries, userDeliveryCountry))
            }
        }
    }

    fun getUserDeliveryCountries(): Single<DomainDeliveryCountry> {
        return userRepository.getUserDeliveryCountry()
    }

    fun setDeliveryCountry(domainDeliveryCountry: DomainDeliveryCountry): Single<DomainDeliveryCountry> {
        // The lambda parameter shadows the argument, so validity is checked on the country the
        // repository returns, and OAuth data is refreshed only when it is valid.
        return userRepository.setDeliveryCountry(domainDeliveryCountry).flatMap { domainDeliveryCountry ->
            if (domainDeliveryCountry.isValid())userRepository.refreshOAuthData()
            Single.just(domainDeliveryCountry)
        }
    }
}
