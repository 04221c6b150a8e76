/*
 * Presenter base that holds its view only through a weak reference. Creation attaches the view,
 * destruction clears it, and view returns null once it is cleared or collected.
 */
package ru.evdenix.cashback.bonus.presentation.view.base

import java.lang.ref.WeakReference

abstract class MvpPresenter<MvpViewType: IMvpView>: IMvpPresenter<MvpViewType> {

    /**
     * This is lateinit, so reading view or calling detachView before any attachView throws.
     */
    private lateinit var mWRView: WeakReference<MvpViewType>

    override fun onViewCreated(view: MvpViewType) {
        attachView(view)
    }

    override fun onViewDestroyed() {
        detachView()
    }

    val view: MvpViewType?
        get() {
            return mWRView.get()
        }

    override fun attachView(view: MvpViewType) {
        mWRView = WeakReference(view)
    }

    override fun detachView() {
        mWRView.clear()
    }
}
