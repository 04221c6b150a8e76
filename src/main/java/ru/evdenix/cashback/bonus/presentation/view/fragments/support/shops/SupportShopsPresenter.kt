/*
 * Loads the user's programs for the shops dialog, optionally filtered by search text, and pushes
 * the results and the loading, empty and error states to the view. Each load first disposes both
 * the full-list and filtered subscriptions, so at most one request is live and a replaced request
 * cannot overwrite newer results. Both paths end in handleData or handleException, and
 * onViewDestroyed cancels whatever is still running.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.shops

import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.SupportInteractor
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.domain.models.UserProgramsPresModel
import ru.evdenix.cashback.bonus.presentation.view.base.MvpPresenter

class SupportShopsPresenter(
    private val interactor: SupportInteractor = SupportInteractor(),
    private val userInteractor: UserInteractor = UserInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : MvpPresenter<SupportShopsContract.View>(), SupportShopsContract.Presenter {

    private var disposeGetUserPrograms: Disposable? = null
    private var disposeGetFilteredUserPrograms: Disposable? = null


    override fun viewReady() {
        // The loading indicator is shown only for the first load, not for loads caused by typing.
        view?.showLoading()
        getUserPrograms()
    }

    private fun getUserPrograms() {
        disposeGetUserPrograms?.dispose()
        disposeGetFilteredUserPrograms?.dispose()
        disposeGetUserPrograms = userInteractor.getUserPrograms()
            .compose(composer.single())
            .subscribe(
                {
                    handleData(it)
                },
                {
                    errorHandler.proceed(it) { handleException(it) }
                }
            )
    }

    override fun onQueryTextChange(inputText: String) {
        // Only queries longer than TEXT_LENGTH filter: "ab" (2 characters) reloads the full list,
        // while "abc" (3) requests a filtered one.
        if (inputText.length > TEXT_LENGTH) {
            getFilteredProgram(inputText)
        } else {
            getUserPrograms()
        }
    }

    private fun getFilteredProgram(inputText: String) {
        disposeGetFilteredUserPrograms?.dispose()
        disposeGetUserPrograms?.dispose()
        // Converted to an Observable, so the observable composer is used here instead of the
        // single one.
        disposeGetFilteredUserPrograms = userInteractor.getFilteredUserPrograms(inputText).toObservable()
            .debounce(500, TimeUnit.MILLISECONDS)
            .compose(composer.observable())
            .subscribe(
                {
                    handleData(it)
                },
                {
                    errorHandler.proceed(it) { handleException(it) }
                }
            )
    }

    private fun handleData(userPrograms: UserProgramsPresModel) {
        view?.hideLoading()
        when {
            // An empty result still goes on to showSupportShops, so rows left from a previous
            // query are cleared.
            userPrograms.userPrograms.isEmpty() -> view?.showListEmptyInfo()
            else -> view?.hideListEmptyInfo()
        }
        view?.showSupportShops(userPrograms)
    }

    private fun handleException(it: Throwable?) {
        view?.hideLoading()
        view?.showExceptionMessage(it?.message)
        // On error the list keeps whatever it showed before, and the empty-info text appears over
        // it.
        view?.showListEmptyInfo()
    }

    override fun onViewDestroyed() {
        // Disposing both subscriptions stops callbacks from reaching a view that no longer exists.
        disposeGetFilteredUserPrograms?.dispose()
        disposeGetUserPrograms?.dispose()
        super.onViewDestroyed()
    }
}

/**
 * Top-level constant; a query must be longer than this to be sent as a filter.
 */
const val TEXT_LENGTH = 2
