/*
 * Holds the sign-in screen state in a non-null LiveData that starts at a default state with
 * isLoading false. On creation it subscribes to the interactor's social-link request and keeps the
 * Disposable. A repeat call to getSocialLinks, or onCleared, disposes that subscription.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

import io.reactivex.disposables.Disposable

import ru.evdenix.cashback.bonus.domain.interactors.AuthInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

class SignInViewModel(private val interactor: AuthInteractor = AuthInteractor()) : BaseViewModel<SignInEvent>() {

    private val _viewState: NotNullMutableLiveData<SignInViewState> = NotNullMutableLiveData(getDefaultState())

    private var state: SignInViewState by delegate(_viewState, false)

    private var disposeGetSocialLinks: Disposable? = null

    /**
     * distinctUntilChanged compares SignInViewState instances by data-class equality, so an equal
     * state is not re-delivered to observers.
     */
    var viewState: LiveData<SignInViewState> = _viewState.distinctUntilChanged()

    init {
        getSocialLinks()
    }

    private fun getSocialLinks() {
        // Any earlier subscription is disposed before the new one replaces it.
        disposeGetSocialLinks?.dispose()
        disposeGetSocialLinks = interactor.getSocialLinkData()
            .subscribe()
    }

    private fun getDefaultState() = SignInViewState(
        isLoading = false
    )

    /**
     * The pending social-link request is disposed when the view model is destroyed.
     */
    override fun onCleared() {
        disposeGetSocialLinks?.dispose()
        super.onCleared()
    }
}
