/*
 * Decides after a payout whether to ask for feedback, and records the feedback the user gives. On
 * creation it asks the interactor whether the feedback screen may be shown, and handleFeedbackData
 * turns the answer into an in-app review event, a feedback sheet event or nothing. Feedback from
 * the sheet is always saved, sent to the server only for a positive grade, and a grade of 4 or
 * more asks the fragment to open the store. Every Rx subscription is kept in a Disposable field
 * and disposed in onCleared.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.successpayout

import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.WithdrawalInteractor
import ru.evdenix.cashback.bonus.domain.models.ShowFeedbackData
import ru.evdenix.cashback.bonus.domain.models.ShowFeedbackInAppReviewData
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel

class SuccessViewModel(
    private val interactor: WithdrawalInteractor = WithdrawalInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<SuccessPayoutEvent>() {

    /**
     * Both eligibility queries store their subscription in this one field.
     */
    private var disposeGetDialogShowingInfo: Disposable? = null
    private var disposeHandleFeedbackLocal: Disposable? = null
    private var disposeHandleFeedbackServer: Disposable? = null

    /**
     * Runs while ViewModelProvider creates the instance, so the eligibility check starts once for
     * each view model rather than once for each view.
     */
    init {
        disposeGetDialogShowingInfo?.dispose()
        maybeShowFeedbackScreen()
    }

    override fun onCleared() {
        disposeGetDialogShowingInfo?.dispose()
        disposeHandleFeedbackLocal?.dispose()
        disposeHandleFeedbackServer?.dispose()
        super.onCleared()
    }

    fun onSupportClicked() {
        post(SuccessPayoutEvent.ShowSupportScreen)
    }

    fun onFeedbackCloseAction() {
        onSetFeedback("", 0)
    }

    /**
     * Disposes any earlier feedback subscriptions, then saves the feedback. For example, grade 0
     * from closing only saves an empty message, grade 3 is also sent to the server, and grade 5 is
     * sent, saved and followed by OpenAppStore. Each call reads System.currentTimeMillis
     * separately, so the two timestamps can differ.
     */
    fun onSetFeedback(message: String, grade: Int) {
        disposeHandleFeedbackLocal?.dispose()
        disposeHandleFeedbackServer?.dispose()
        if (grade > 0) {
            disposeHandleFeedbackLocal = interactor.sendFeedbackToServer(grade, message, System.currentTimeMillis())
                .compose(composer.completable())
                .subscribe()
        }

        disposeHandleFeedbackServer = interactor.saveFeedback(grade, message, System.currentTimeMillis())
            .compose(composer.completable())
            .subscribe()

        if (grade >= 4) {
            post(SuccessPayoutEvent.OpenAppStore)
        }
    }

    fun onGotoMainClicked() {
        post(SuccessPayoutEvent.ShowMainScreen)
    }

    /**
     * A ServerException supplies its own ErrorEntry. Any other throwable is wrapped with its
     * message, or with an empty string when the message is null.
     */
    fun handleException(throwable: Throwable) {
        if (throwable is ServerException) {
            post(SuccessPayoutEvent.ShowError(throwable.errorEntry))
        } else {
            post(SuccessPayoutEvent.ShowError(ErrorEntry(throwable.message.orEmpty())))
        }
    }

    /**
     * Nothing is posted when canShowFeedback is false. The in-app review subtype is checked first,
     * so it wins over the generic feedback sheet.
     */
    private fun handleFeedbackData(feedbackData: ShowFeedbackData) {
        if (feedbackData.canShowFeedback()) {
            if (feedbackData is ShowFeedbackInAppReviewData) {
                post(SuccessPayoutEvent.ShowInAppReviewScreen(feedbackData))
            } else {
                post(SuccessPayoutEvent.ShowFeedbackScreen)
            }
        }
    }

    private fun maybeShowInAppReviewScreen() {
        // The result passes through the composer's single transformer. Errors go to
        // errorHandler.proceed, which is given handleException as the callback.
        disposeGetDialogShowingInfo = interactor.canShowInAppReviewScreen()
            .compose(composer.single())
            .subscribe(
                { handleFeedbackData(it) },
                { errorHandler.proceed(it) { throwable -> handleException(throwable) } }
            )
    }

    private fun maybeShowFeedbackScreen() {
        disposeGetDialogShowingInfo = interactor.canShowFeedbackScreen()
            .compose(composer.single())
            .subscribe(
                { handleFeedbackData(it) },
                { errorHandler.proceed(it) { throwable -> handleException(throwable) } }
            )
    }
}
