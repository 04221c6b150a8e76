/*
 * Loads the delivery-country list as soon as the view model is created and saves the country the
 * user confirms, keeping all screen data in one immutable state object. Each request replaces that
 * object with a copy when it starts and when it ends, and failures are routed through the error
 * handler into error events. Each request keeps its own disposable, which is disposed before a
 * restart and in onCleared.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.country

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.domain.models.DomainDeliveryCountry
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

class DeliveryCountryViewModel(
    private val mUserInteractor: UserInteractor = UserInteractor(),
    private val mComposer: Composer = SchedulerComposerFactory.android(),
    private val mErrorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<DeliveryCountryEvent>() {

    private val mViewState = NotNullMutableLiveData(getDefaultState())
    private var mDisposeGetDeliveryCountries: Disposable? = null
    private var mDisposeSetDeliveryCountry: Disposable? = null

    /**
     * Reads and writes go through a delegate on mViewState, so each copy assigned here replaces
     * the whole state.
     */
    private var mState by mViewState.delegate(false)

    /**
     * Observers get a state only when it differs by equals from the previous one, so identical
     * copies are dropped.
     */
    val viewState: LiveData<DeliveryCountryViewState> = mViewState.distinctUntilChanged()

    override fun onCleared() {
        mDisposeGetDeliveryCountries?.dispose()
        mDisposeSetDeliveryCountry?.dispose()
        super.onCleared()
    }


    /**
     * Loading starts in the constructor, so the first state observers see may already be loading.
     */
    init {
        getDeliveryCountries()
    }

    fun onClickConfirmButton(domainDeliveryCountry: DomainDeliveryCountry, nextScreenTag: String) {

        // Cancels an earlier save so a repeated tap cannot post two navigation events.
        mDisposeSetDeliveryCountry?.dispose()

        mDisposeSetDeliveryCountry = mUserInteractor.setDeliveryCountry(domainDeliveryCountry)
            .compose(mComposer.single())
            .doOnSubscribe { mState = mState.copy(currentDeliveryCountry = domainDeliveryCountry, isLoading = true) }
            .subscribe({
                if (it.isValid()) {
                    showNextScreen(nextScreenTag)
                    // A valid result navigates and leaves isLoading true, because the reset below
                    // is skipped.
                    return@subscribe
                }
                mState = mState.copy(isLoading = false)
            }, {
                mErrorHandler.proceed(it) { e -> handleException(e) }
                mState = mState.copy(isLoading = false)
            })
    }

    /**
     * "UserFragment" opens the user screen; any other tag, "MainFragment" included, opens the main
     * screen.
     */
    private fun showNextScreen(nextScreenTag:String){
        if(nextScreenTag == "MainFragment"){
             post(DeliveryCountryEvent.ShowMainScreen)
        }else if(nextScreenTag == "UserFragment"){
             post(DeliveryCountryEvent.ShowUserScreen)
        }else{
             post(DeliveryCountryEvent.ShowMainScreen)
        }
    }

    private fun getDeliveryCountries() {

        mDisposeGetDeliveryCountries?.dispose()

        mDisposeGetDeliveryCountries = mUserInteractor.getDeliveryCountries()
            .compose(mComposer.single())
            .doOnSubscribe { mState = mState.copy(isLoading = true) }
            .subscribe({
                // The pair's first value is the country list and its second is the current
                // country.
                mState = mState.copy(listCountry = it.first, currentDeliveryCountry = it.second, isLoading = false)
            }, {
                mErrorHandler.proceed(it) { e -> handleException(e) }
                mState = mState.copy(isLoading = false)
            })
    }

    private fun getDefaultState(): DeliveryCountryViewState =
        DeliveryCountryViewState(
            currentDeliveryCountry = DomainDeliveryCountry("", "", ""),
            listCountry = listOf(),
            isLoading = false
        )

    /**
     * Server errors keep their own entry; any other throwable is wrapped using its message, or
     * empty text if there is none.
     */
    fun handleException(throwable: Throwable) {
        if (throwable is ServerException) {
            post(DeliveryCountryEvent.ShowError(throwable.errorEntry))
        } else {
            post(DeliveryCountryEvent.ShowError(ErrorEntry(throwable.message ?: "")))
        }
    }
}
