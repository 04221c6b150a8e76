/*
 * Defines the view and presenter roles for the support topic picker: the presenter is told once
 * the view is ready and answers through the view's loading, empty-list, list and error methods.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.supportthemes

import ru.evdenix.cashback.bonus.domain.models.SupportThemesPresModel
import ru.evdenix.cashback.bonus.presentation.view.base.IMvpPresenter
import ru.evdenix.cashback.bonus.presentation.view.base.IMvpView

interface SupportThemesContract {

    interface View : IMvpView {
        fun showSupportThemes(themes: SupportThemesPresModel)
        fun showLoading()
        fun hideLoading()
        fun showListEmptyInfo()
        fun hideListEmptyInfo()
        fun showErrorMessage(message: String?)
    }

    interface Presenter : IMvpPresenter<View> {
        fun viewReady()
    }
}
