/*
 * Defines the MVP contract for the support shops screen. The presenter receives the view-ready
 * signal and changes to the search text, and the view can toggle loading, show or hide an
 * empty-list notice, show programs, or show an error message.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.shops

import ru.evdenix.cashback.bonus.domain.models.UserProgramsPresModel
import ru.evdenix.cashback.bonus.presentation.view.base.IMvpPresenter
import ru.evdenix.cashback.bonus.presentation.view.base.IMvpView

interface SupportShopsContract {

    interface View : IMvpView {

        fun showLoading()

        fun hideLoading()

        fun showListEmptyInfo()

        fun hideListEmptyInfo()

        fun showSupportShops(userPrograms: UserProgramsPresModel)

        /**
         * The message may be null.
         */
        fun showExceptionMessage(message: String?)
    }

    interface Presenter : IMvpPresenter<View> {
        fun viewReady()

        fun onQueryTextChange(inputText: String)
    }
}
