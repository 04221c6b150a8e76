/*
 * Holds the register screen state in a LiveData that starts as not loading and re-emits only on
 * change. It also starts a social-link request when it is created. The default constructor
 * arguments supply the interactor and an Android scheduler composer. The request's Disposable is
 * kept so that a repeat call or onCleared can cancel it.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.AuthInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

class RegisterViewModel(
	private val interactor: AuthInteractor = AuthInteractor(),
	private val composer: Composer = SchedulerComposerFactory.android(),
) : BaseViewModel<RegisterEvent>() {

	private var disposeGetSocialLinks: Disposable? = null

	private val _viewState: NotNullMutableLiveData<RegisterViewState> =
		NotNullMutableLiveData(getDefaultState())

	private var state: RegisterViewState by _viewState.delegate(false)

	/**
	 * distinctUntilChanged compares with equals. RegisterViewState is a plain class, so two
	 * separate instances with equal isLoading still count as a change.
	 */
	var viewState: LiveData<RegisterViewState> = _viewState.distinctUntilChanged()

	init {
		// This runs once per view model instance, which outlives the fragment's view.
		getSocialLinks()
	}

	// private

	private fun getSocialLinks() {
		// The previous subscription is disposed first, so at most one request is in flight.
		disposeGetSocialLinks?.dispose()
		disposeGetSocialLinks = interactor.getSocialLinkData()
			.compose(composer.single())
			.subscribe()
	}

	private fun getDefaultState() =
		RegisterViewState(false)

	// override

	override fun onCleared() {
		// Disposed before super.onCleared so the request does not outlive the view model.
		disposeGetSocialLinks?.dispose()

		super.onCleared()
	}
}
