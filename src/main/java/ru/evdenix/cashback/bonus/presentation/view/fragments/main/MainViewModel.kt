/*
 * Decides which screen MainFragment should show and posts it as a MainEvent. On creation it
 * requests the user's delivery countries through the composer's schedulers. A valid result posts
 * the program screen. An invalid one posts the delivery-country screen with no back button and
 * MainFragment's tag as the next screen. An error also falls back to the program screen. Tab taps
 * arrive through onFragmentChanged and are posted only for an authorized user.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main

import io.reactivex.disposables.Disposable

import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel

class MainViewModel(
    private val mUserInteractor: UserInteractor = UserInteractor(),
    private val mComposer: Composer = SchedulerComposerFactory.android(),
    private val mErrorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<MainEvent>() {

    private var mDisposeGetUserDeliveryCountries: Disposable? = null

    override fun onCleared() {
        mDisposeGetUserDeliveryCountries?.dispose()
        super.onCleared()
    }

    init {
        getUserDeliveryCountries()
    }

    private fun getUserDeliveryCountries() {
        // Disposes any earlier request so only one subscription stays live; onCleared disposes the
        // latest one.
        mDisposeGetUserDeliveryCountries?.dispose()
        mDisposeGetUserDeliveryCountries = mUserInteractor.getUserDeliveryCountries()
            .compose(mComposer.single())
            .subscribe(
                { country ->
                    if (country.isValid()) {
                        post(MainEvent.ShowProgramScreen)
                    } else {
                        post(MainEvent.ShowDeliveryCountryScreen(isShowBackButton = false, nextScreenTag = MainFragment.TAG))
                    }
                },
                { post(MainEvent.ShowProgramScreen) })
    }

    /**
     * Unknown tags, and any tag while unauthorized, post nothing.
     */
    fun onFragmentChanged(tagFragment: String) {
        if (MainApp.isAuthorized()) {
            when (tagFragment) {
                "ProgramFragment" -> post(MainEvent.ShowProgramScreen)
                "SearchFragment" -> post(MainEvent.ShowSearchScreen)
                "UserFragment" -> post(MainEvent.ShowUserScreen)
            }
        }
    }
}
