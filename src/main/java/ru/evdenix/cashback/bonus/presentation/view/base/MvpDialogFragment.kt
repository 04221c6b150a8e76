package ru.evdenix.cashback.bonus.presentation.view.base

import androidx.fragment.app.DialogFragment

/**
 * MvpDialogFragment
 *
 * @param MvpView Интерфейс View
 * @param MvpPresenter Class Presenter
 */
abstract class MvpDialogFragment<MvpView : IMvpView, MvpPresenter : IMvpPresenter<MvpView>>() : DialogFragment(), IMvpView {

    private var mCalledOnCreateView = false

    lateinit var presenter: MvpPresenter

    /**
     * Вызывается из метода [onCreateMvpView]
     */
    abstract fun createPresenter(): MvpPresenter

    /**
     * Должен быть вызван в конце вашего метода [android.app.Fragment.onCreateView]
     *
     */
    protected fun onCreateMvpView(view: MvpView) {
        // The flag is set only after onViewCreated returns, so an exception there still fails the
        // onStart check.
        presenter = createPresenter()
        presenter.onViewCreated(view)
        mCalledOnCreateView = true
    }

    /**
     * Контролирует наличие созданного View
     */
    override fun onStart() {
        super.onStart()
        // A subclass that never calls onCreateMvpView fails on its first start instead of running
        // without a presenter.
        if (!mCalledOnCreateView) throw RuntimeException("onCreateMvpView not called!")
    }

    /**
     * Освобождает ресурсы [MvpView] от Presenter и вызывает [android.app.Fragment.onDestroyView]
     */
    override fun onDestroyView() {
        // presenter must already be set by onCreateMvpView, or this lateinit read throws.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }
}
