/*
 * Loads support topics once the view reports ready and turns the result into view calls: loading
 * is shown before the request and hidden after it succeeds or fails. On success, the empty-list
 * text is shown or hidden depending on whether the list is empty, and the list is passed on either
 * way. On failure, the error handler is given handleException, which shows the empty-list text and
 * an error message.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.supportthemes

import io.reactivex.disposables.Disposable

import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.SupportInteractor
import ru.evdenix.cashback.bonus.domain.models.SupportThemesPresModel
import ru.evdenix.cashback.bonus.presentation.view.base.MvpPresenter

class SupportThemesPresenter(
    private val interactor: SupportInteractor = SupportInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : MvpPresenter<SupportThemesContract.View>(), SupportThemesContract.Presenter {

    private var disposeGetSupportThemes: Disposable? = null

    override fun viewReady() {
        view?.showLoading()

        getSupportThemes()
    }

    private fun getSupportThemes() {
        // Cancels any request still in flight, so a repeated viewReady cannot deliver two results.
        disposeGetSupportThemes?.dispose()

        disposeGetSupportThemes = interactor.getSupportThemes()
            .compose(composer.single())
            .subscribe(::handleSupportThemes) { e ->
                errorHandler.proceed(e) { handleException(it) }
            }
    }

    private fun handleSupportThemes(list: SupportThemesPresModel) {
        view?.hideLoading()
        if (list.data.isEmpty()) {
            view?.showListEmptyInfo()
        } else {
            view?.hideListEmptyInfo()
        }
        view?.showSupportThemes(list)
    }

    private fun handleException(e: Throwable) {
        view?.hideLoading()
        view?.showListEmptyInfo()
        view?.showErrorMessage(e.message)
    }

    override fun onViewDestroyed() {
        // Disposed before the base cleanup, so no late result arrives after the view is gone.
        disposeGetSupportThemes?.dispose()
        super.onViewDestroyed()
    }
}
