/*
 * Presenter contract that pairs view creation and destruction with attach and detach.
 */
package ru.evdenix.cashback.bonus.presentation.view.base

interface IMvpPresenter<View: IMvpView> {
    fun onViewCreated(view: View)
    fun onViewDestroyed()

    fun attachView(view: View)
    fun detachView()
}
