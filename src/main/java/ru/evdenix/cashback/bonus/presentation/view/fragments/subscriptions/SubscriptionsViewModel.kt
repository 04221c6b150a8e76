/*
 * Runs the subscriptions screen. On creation it loads the subscription list into the view state.
 * When an item's selection changes, it calls the interactor to subscribe or unsubscribe and then
 * posts an info event with matching text. Every request runs through the composer's single
 * transformer. Failures go to the error handler, with handleException as the fallback that posts
 * an error event.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.subscriptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

import io.reactivex.disposables.Disposable

import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.SubscriptionsInteractor
import ru.evdenix.cashback.bonus.domain.models.SubscriptionPresModel
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

class SubscriptionsViewModel(
        private val interactor: SubscriptionsInteractor = SubscriptionsInteractor(),
        private val composer: Composer = SchedulerComposerFactory.android(),
        private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<SubscriptionsEvent>() {

    /**
     * Each field holds the current request of one kind. Starting a new request of that kind
     * disposes the old one, so its callbacks no longer run.
     */
    private var disposeGetSubscriptions: Disposable? = null
    private var disposeSubscribe: Disposable? = null
    private var disposeUnsubscribe: Disposable? = null

    /**
     * Starts with an empty list, so observers get a non-null state before the load returns.
     */
    private val _viewState = NotNullMutableLiveData(getDefaultState())
    private var state: SubscriptionsViewState by _viewState.delegate(false)
    /**
     * distinctUntilChanged drops values equal to the last one. Because the state is a data class,
     * writing an equal list notifies nobody.
     */
    val viewState: LiveData<SubscriptionsViewState> = _viewState.distinctUntilChanged()

    init {
        // Runs after _viewState is initialised, which the load's success callback writes through
        // state.
        getSubscriptions()
    }

    private fun getSubscriptions() {
        disposeGetSubscriptions?.dispose()

        disposeGetSubscriptions =
                interactor
                        .getSubscriptions()
                        .compose(composer.single())
                        .subscribe(
                                { handleData(it) },
                                { errorHandler.proceed(it) { handleException(it) } }
                        )
    }

    /**
     * The item's new selection decides the call: selected subscribes, unselected unsubscribes.
     */
    fun onItemChanged(model: SubscriptionPresModel) {
        if (model.isSelected) {
            subscribe(model)
        } else {
            unsubscribe(model)
        }
    }

    private fun unsubscribe(model: SubscriptionPresModel) {
        disposeUnsubscribe?.dispose()

        disposeUnsubscribe =
                interactor
                        .unsubscribe(model)
                        .compose(composer.single())
                        .subscribe(
                                { handleUnsubscribing(model) },
                                { errorHandler.proceed(it) { handleException(it) } }
                        )
    }

    private fun handleUnsubscribing(model: SubscriptionPresModel) {
        // Only ids 1, 2, 4, 8 and 16 map to text. Any other id gives an empty string, and the
        // check below then posts nothing.
        val text = when(model.id) {
            "1" ->
                "Вам не будут приходить письма, если кэшбэк будет отклонён магазином"
            "2" ->
                "Вам не будут приходить письма о том, что кэшбэк стал доступен к получению"
            "4" ->
                "Вам не будут приходить письма при совершении покупки через СКИДКА РУ"
            "8" ->
                "Вам не будут приходить письма с акциями и повышенным кэшбэком"
            "16" ->
                "Вам не будут приходить письма с лучшими промокодами недели"
            else -> ""
        }
        if (text.isNotEmpty()) {
            post(SubscriptionsEvent.ShowSubscriptionInfo(text))
        }
    }

    private fun subscribe(model: SubscriptionPresModel) {
        disposeSubscribe?.dispose()

        disposeSubscribe =
                interactor
                        .subscribe(model)
                        .compose(composer.single())
                        .subscribe(
                                { handleSubscribing(model) },
                                { errorHandler.proceed(it) { handleException(it) } }
                        )
    }

    private fun handleSubscribing(model: SubscriptionPresModel) {
        // Uses the same ids as handleUnsubscribing, with texts for the opt-in case. Unknown ids
        // post no event.
        val text = when(model.id) {
            "1" ->
                "Вы получите письмо, если кэшбэк будет отклонён магазином"
            "2" ->
                "Вам придет письмо, когда кэшбэк будет доступен к получению"
            "4" ->
                "Вам придет письмо, когда вы сделаете покупку через СКИДКА РУ"
            "8" ->
                "Вы будете получать письма с акциями и повышенным кэшбэком"
            "16" ->
                "Вы будете получать письма с лучшими промокодами недели"
            else -> ""
        }
        if (text.isNotEmpty()) {
            post(SubscriptionsEvent.ShowSubscriptionInfo(text))
        }
    }

    private fun handleData(subscriptions: List<SubscriptionPresModel>) {
        // The assignment goes through the delegate into _viewState, so observers see the new list.
        state = state.copy(subscriptions = subscriptions)
    }

    /**
     * A ServerException keeps its own error entry. Any other throwable is wrapped with its
     * message, or an empty string when the message is null.
     */
    fun handleException(throwable: Throwable) {
        if (throwable is ServerException) {
            post(SubscriptionsEvent.ShowError(throwable.errorEntry))
        } else {
            post(SubscriptionsEvent.ShowError(ErrorEntry(throwable.message ?: "")))
        }
    }

    private fun getDefaultState() = SubscriptionsViewState(
            subscriptions = listOf()
    )

    /**
     * Disposes all three pending requests before the base cleanup, so no callback updates a
     * cleared model.
     */
    override fun onCleared() {
        disposeGetSubscriptions?.dispose()
        disposeSubscribe?.dispose()
        disposeUnsubscribe?.dispose()
        super.onCleared()
    }
}
