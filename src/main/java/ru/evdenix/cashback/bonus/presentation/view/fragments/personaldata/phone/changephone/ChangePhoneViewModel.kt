/*
 * Loads the user's profile on creation to fill the phone in the view state. On request, it asks
 * the interactor to create a confirmation request for the current phone and turns the returned
 * token into a navigation event. Both Rx calls go through the composer's single transformer and
 * keep their Disposable, so a repeated call cancels the earlier one and onCleared cancels both.
 * Errors pass through the error handler and then handleException, which turns them into ShowError
 * events.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.changephone

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

import io.reactivex.disposables.Disposable

import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.data.api.RequestType
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.domain.models.UserDataPresModel
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.ActionSubject
import ru.evdenix.cashback.bonus.utils.delegate

class ChangePhoneViewModel(
    val interactor: UserInteractor = UserInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<ChangePhoneEvent>() {

    private val _viewState = NotNullMutableLiveData(getDefaultState())
    private var state by _viewState.delegate(false)
    /**
     * Because the state is a data class, an equal copy (same phone) is not delivered to the
     * fragment again.
     */
    val viewState: LiveData<ChangePhoneViewState> = _viewState.distinctUntilChanged()
    private var disposeGetProfileData: Disposable? = null
    private var disposeCreateRequestOnConfirmCurrentPhone: Disposable? = null

    init {
        getUserInfo()
    }

    private fun getUserInfo() {
        // Cancels any load still running so two results cannot race to overwrite the state.
        disposeGetProfileData?.dispose()
        disposeGetProfileData = interactor.getUserInfo()
            .compose(composer.single())
            .subscribe(
                { handlePersonalData(it) },
                { errorHandler.proceed(it) { handleException(it) } }
            )
    }

    fun onChangePhoneButtonClicked() {
        disposeCreateRequestOnConfirmCurrentPhone?.dispose()
        disposeCreateRequestOnConfirmCurrentPhone =
            interactor.createRequestOnConfirmCurrentPhone(
                RequestType.TYPE_CURRENT_PHONE.type,
                ActionSubject.PHONE_CHANGE.type
            )
                .compose(composer.single())
                .subscribe(
                    { handleSendingSmsOnCurrentPhone(it) },
                    { errorHandler.proceed(it) { handleException(it) } }
                )
    }

    private fun handlePersonalData(userInfo: UserDataPresModel) {
        // Only the phone changes; copy keeps any other fields of the state.
        state = state.copy(phone = userInfo.phone)
    }

    private fun handleSendingSmsOnCurrentPhone(curPhoneToken: String) {
        post(ChangePhoneEvent.ShowSmsCodeChangingPhoneScreen(curPhoneToken))
    }

    fun handleException(throwable: Throwable) {
        if (throwable is ServerException) {
            post(ChangePhoneEvent.ShowError(throwable.errorEntry))
        } else {
            // A non-server error with a null message still yields a ShowError, carrying an empty
            // message.
            post(ChangePhoneEvent.ShowError(ErrorEntry(throwable.message ?: "")))
        }
    }

    private fun getDefaultState(): ChangePhoneViewState {
        return ChangePhoneViewState(
            phone = ""
        )
    }

    override fun onCleared() {
        // Both subscriptions are disposed so no callback posts state or events after the view
        // model is cleared.
        disposeGetProfileData?.dispose()
        disposeCreateRequestOnConfirmCurrentPhone?.dispose()
        super.onCleared()
    }

}
