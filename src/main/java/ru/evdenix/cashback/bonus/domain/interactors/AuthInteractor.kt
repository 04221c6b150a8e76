/*
 * Runs sign-up, sign-in and password-recovery flows by email, phone and social link through one
 * UserDataRepository. The login flows finish in a fixed order: the response's data goes to
 * saveOAuthData, then loadAndSaveUserData runs. Its Boolean becomes the Single's result, or is
 * dropped when the method returns a Completable. Blocking repository calls are wrapped in
 * fromCallable so they run on subscription rather than when the method is called. The remaining
 * methods return the repository's Single as is.
 */
package ru.evdenix.cashback.bonus.domain.interactors

import io.reactivex.Completable
import io.reactivex.Single

import ru.evdenix.cashback.bonus.data.models.ForgotPassDto
import ru.evdenix.cashback.bonus.data.models.RememberPassApproveDto
import ru.evdenix.cashback.bonus.data.models.AuthDto
import ru.evdenix.cashback.bonus.data.models.SentSmsCodeDto
import ru.evdenix.cashback.bonus.data.repositories.UserDataRepository
import ru.evdenix.cashback.bonus.data.repositories.UserDataRepositoryImpl
import ru.evdenix.cashback.bonus.domain.models.DomainPhoneRegToken
import ru.evdenix.cashback.bonus.domain.models.DomainSocialLinkEntity
import ru.evdenix.cashback.bonus.domain.models.DomainUserExistsInfo

/**
 * Callers may pass any UserDataRepository; without one, each interactor builds its own
 * UserDataRepositoryImpl.
 */
class AuthInteractor(private val userDataRepository: UserDataRepository = UserDataRepositoryImpl()) {

    fun registerByEmail(email: CharSequence, password: CharSequence): Completable {
        return userDataRepository.isUserExist(email).flatMap { info ->
            // A user that already exists is signed in instead of registered
            when (info.status) {
                "none" -> userDataRepository.registerByEmail(email, password)
                else -> Single.fromCallable { userDataRepository.signInByEmail(email, password) }
            }
        }.flatMapCompletable { response ->
            userDataRepository.saveOAuthData(response.data)
            // saveOAuthData has already run inside this lambda; the user-data load waits until the
            // Completable is subscribed, and its return value is discarded.
            Completable.fromAction { userDataRepository.loadAndSaveUserData() }
        }
    }

    fun isUserExist(login: CharSequence): Single<DomainUserExistsInfo> {
        return userDataRepository.isUserExist(login)
    }

    fun getSocialLinkData(): Single<DomainSocialLinkEntity> {
        return Single.fromCallable { userDataRepository.getSocialLinkData() }
    }

    /**
     * Makes the same repository call as getSocialLinkData and emits its result.
     */
    fun subscribeOnWebSignInLinks(): Single<DomainSocialLinkEntity> {
        return Single.fromCallable { userDataRepository.getSocialLinkData() }
    }

    fun signInByEmail(login: CharSequence, password: CharSequence): Single<Boolean> {
        // fromCallable delays the sign-in until subscription, and an exception thrown by it
        // arrives as onError.
        return Single.fromCallable { userDataRepository.signInByEmail(login, password) }
            .flatMap {
                userDataRepository.saveOAuthData(it.data)
                // The Boolean from loadAndSaveUserData becomes the sign-in result.
                Single.fromCallable { userDataRepository.loadAndSaveUserData() }
            }
    }

    fun registerByPhone(phone: CharSequence): Single<AuthDto> {
        return userDataRepository.registerByPhone(phone)
    }

    /**
     * A String argument selects this overload over the CharSequence one below; both forward to the
     * repository's signInByPhone.
     */
    fun signInByPhone(login: String): Single<AuthDto> {
        return userDataRepository.signInByPhone(login)
    }

    fun approvePassword(type: String, token: CharSequence, password: CharSequence): Single<Boolean> {
        return userDataRepository.approvePassword(type, token, password).flatMap {
            userDataRepository.saveOAuthData(it.data)
            // Single.just calls loadAndSaveUserData at once when this lambda runs, right after
            // saveOAuthData, instead of on a later subscription.
            Single.just(userDataRepository.loadAndSaveUserData())
        }
    }

    fun confirmTokenFromEmail(token: CharSequence): Single<ForgotPassDto> {
        return userDataRepository.confirmTokenFromEmail(token)
    }

    fun subscribeOnRememberPasswordByEmail(login: String): Single<RememberPassApproveDto> {
        // Chains two requests, passing the token from the forgot-password response to
        // forgotPassApprove; if data, attributes or token is null, an empty string is sent instead
        // of failing the chain.
        return userDataRepository.forgotPassByEmail(login).flatMap { response ->
            userDataRepository.forgotPassApprove(response.data?.attributes?.token ?: "")
        }
    }

    fun signInByPhone(login: CharSequence): Single<AuthDto> {
        return userDataRepository.signInByPhone(login)
    }

    /**
     * subscribeOnApprovePhone later takes the same phoneRegToken together with the SMS code.
     */
    fun sentSmsCode(phone: String, phoneRegToken: String): Single<DomainPhoneRegToken> {
        return userDataRepository.sentSmsCode(phone, phoneRegToken)
    }

    fun subscribeOnApprovePhone(smsCode: String, phoneRegToken: String): Completable {
        return userDataRepository.registerGetByPhoneOAuth(smsCode, phoneRegToken)
            .flatMapCompletable {
                userDataRepository.saveOAuthData(it.data)
                Completable.fromAction { userDataRepository.loadAndSaveUserData() }
            }
    }

    fun authPhoneApprove(code: String, phoneSignInToken: CharSequence): Completable {
        return userDataRepository.authPhoneApprove(code, phoneSignInToken)
            .flatMapCompletable {
                userDataRepository.saveOAuthData(it.data)
                Completable.fromAction { userDataRepository.loadAndSaveUserData() }
            }
    }

    fun sentSmsCodeAuthPhone(phone: String, phoneSignInToken: CharSequence): Single<SentSmsCodeDto> {
        // The sign-in token is passed on through toString.
        return userDataRepository.sentSmsCodeAuthPhone(phone, phoneSignInToken.toString())
    }

    fun subscribeOnAuthSocial(urlSite: String): Single<Boolean> {
        // The site URL goes to signInSocial, and then the flow continues as in signInByEmail.
        return Single.fromCallable { userDataRepository.signInSocial(urlSite) }
            .flatMap {
                userDataRepository.saveOAuthData(it.data)
                Single.fromCallable { userDataRepository.loadAndSaveUserData() }
            }
    }
}
