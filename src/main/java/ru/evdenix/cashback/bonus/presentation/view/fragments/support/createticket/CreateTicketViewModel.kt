/*
 * Holds the create-ticket form state and runs its requests. Assigning to state writes into
 * _viewState, and viewState is its distinctUntilChanged view, so an equal state draws nothing.
 * Choosing a theme loads that theme's fields and flags the state so the fragment rebuilds its
 * inputs. A submit sends fields, theme id and Uris, then resets the state on success. Errors
 * become ShowError events, each request replaces its own earlier subscription, and onCleared
 * disposes them.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.createticket

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

import io.reactivex.Single
import io.reactivex.disposables.Disposable

import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.SupportInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

class CreateTicketViewModel(
    private val interactor: SupportInteractor = SupportInteractor(),
    private val errorHandler: ErrorHandler = ErrorHandler(),
    private val composer: Composer = SchedulerComposerFactory.android()
) : BaseViewModel<CreateTicketEvent>() {

    private val _viewState = NotNullMutableLiveData(getDefaultState())
    private var state: CreateTicketViewState by _viewState.delegate(false)
    val viewState: LiveData<CreateTicketViewState> = _viewState.distinctUntilChanged()

    private var disposeCreateTicket: Disposable? = null
    private var disposeGetSupportThemes: Disposable? = null
    private var disposeUploadFile: Disposable? = null
    private var disposeGetTicketFields: Disposable? = null

    /**
     * Disposing first keeps at most one create subscription alive.
     */
    fun onNewTicketOkButtonClickedAfterChecking(fields: Map<String, String>, uris: List<Uri>) {
        disposeCreateTicket?.dispose()
        disposeCreateTicket = interactor.createTicketWithFile(fields, state.themeId, uris)
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe({ _ ->
                post(CreateTicketEvent.ShowSuccessTicketCreating)
                // The success event is posted before the reset. The default state has
                // isThemeIdChanged false, so render rebuilds nothing and the fragment's
                // clearAllFields clears the views.
                state = getDefaultState()
            }, { error ->
                errorHandler.proceed(error) { handleException(it) }
                // Loading is turned off here only on error; on success the default state already
                // has it off.
                state = state.copy(isLoading = false)
            })
    }

    fun actionCancel() {
        post(CreateTicketEvent.ClearIfFieldsNotEmptyOrExit)
        // The form is cleared or left, so theme, shop and fields start over; otherwise the same
        // theme chosen again equals the kept state and is not drawn.
        state = getDefaultState()
    }

    fun onSupportLinkClicked() = post(CreateTicketEvent.OpenEmail)

    fun actionThemeSelection(themeId: Int, themeName: String) = selectTheme(themeId, themeName)

    fun actionShopSelection(shopId: String, shopName: String, viewId: Int) {
        // isThemeIdChanged is set false so render only writes the shop name into the input named
        // by viewId and keeps the others.
        state = state.copy(shopId = shopId, shopName = shopName, viewId = viewId, isThemeIdChanged = false)
    }

    fun handleException(throwable: Throwable) {
        when (throwable) {
            is ServerException -> post(CreateTicketEvent.ShowError(throwable.errorEntry))
            else -> post(CreateTicketEvent.ShowError(message = throwable.message ?: ""))
        }
    }

    /**
     * Theme id, name and fields are stored together only after the fields load, with
     * isThemeIdChanged true so the fragment rebuilds its inputs. On failure the previous theme
     * stays.
     */
    private fun selectTheme(themeId: Int, themeName: String) {
        disposeGetTicketFields?.dispose()
        disposeGetTicketFields = Single.fromCallable {
            interactor.getTicketFields(themeId)
        }
            .compose(composer.single())
            .subscribe({ fields ->
                state = state.copy(
                    themeId = themeId, themeName = themeName,
                    fields = fields, isThemeIdChanged = true
                )
            }, { errorHandler.proceed(it) { handleException(it) } })
    }

    /**
     * The blank form state, used at start, after a successful submit and on cancel.
     */
    private fun getDefaultState() = CreateTicketViewState(
        themeId = 0,
        themeName = "",
        isLoading = false,
        shopId = "",
        shopName = "",
        viewId = 0,
        fields = emptyList(),
        isThemeIdChanged = false
    )

    override fun onCleared() {
        disposeGetSupportThemes?.dispose()
        disposeCreateTicket?.dispose()
        disposeUploadFile?.dispose()
        disposeGetTicketFields?.dispose()
        super.onCleared()
    }
}
