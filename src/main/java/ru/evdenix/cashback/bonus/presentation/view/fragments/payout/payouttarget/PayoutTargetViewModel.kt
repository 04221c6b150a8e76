/*
 * Loads one pay target as soon as it is constructed and turns results into PayTargetEvent posts
 * for the fragment: ShowPayTargetData after loading, ShowCheckingScreen after accepted validation,
 * ShowFinalSum for each amount change, and ShowError on failures. Both network calls set isLoading
 * when they subscribe and clear it when they succeed or fail. Each call keeps its Disposable,
 * disposes the previous one before starting again, and all of them are disposed when the ViewModel
 * is cleared.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.payouttarget

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

import io.reactivex.disposables.Disposable

import java.net.HttpURLConnection

import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.WithdrawalInteractor
import ru.evdenix.cashback.bonus.domain.models.PayTargetPresentModel
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate
import ru.evdenix.cashback.bonus.utils.extentions.format
import ru.evdenix.cashback.bonus.utils.extentions.roundTwoSignAfterComma

/**
 * ViewModel выбора цели и деталей цели вывода.
 *
 * @property targetId id цели вывода
 * @property interactor интерактор для поличения цели вывода [WithdrawalInteractor]
 */
class PayoutTargetViewModel(
    val targetId: String,
    private val interactor: WithdrawalInteractor = WithdrawalInteractor(),
    private val errorHandler: ErrorHandler = ErrorHandler(),
    private val composer: Composer = SchedulerComposerFactory.android()
) : BaseViewModel<PayTargetEvent>() {

    private var disposeGetPayTarget: Disposable? = null
    private var disposeValidatePayoutFields: Disposable? = null
    private var disposeValidateRequisitesFields: Disposable? = null

    private val _viewState: NotNullMutableLiveData<PayTargetViewState> =
        NotNullMutableLiveData(getDefaultState())
    /**
     * distinctUntilChanged relies on data class equality, so setting the same isLoading value
     * again does not re-render the fragment.
     */
    val viewState: LiveData<PayTargetViewState> = _viewState.distinctUntilChanged()

    private var state by delegate(_viewState, false)

    init {
        getPayTarget()
    }

    private fun getPayTarget() {
        // Disposing first means a repeated call drops the earlier request's result instead of
        // handling both.
        disposeGetPayTarget?.dispose()
        disposeGetPayTarget = interactor.getPayTarget(targetId)
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(true) }
            .subscribe({
                handleDataPayTarget(it)
                state = state.copy(false)
            }, {
                errorHandler.proceed(it) { handleException(it) }
                state = state.copy(false)
            })
    }

    /**
     * Метод валидации полей
     *
     * @param targetId id цели вывода
     * @param requisitesFields поля с данными для вывода
     * @param amountsFieldsMap список суммы для вывода
     */
    fun validateFields(
        targetId: String,
        requisitesFields: Map<String, String>,
        amountsFieldsMap: Map<String, String>
    ) {
        disposeValidatePayoutFields?.dispose()
        // The previous validation is disposed before a new one starts, so only the latest
        // submission can open the checking screen.
        disposeValidatePayoutFields = interactor.validateAllPayoutFields(
            targetId,
            requisitesFields,
            amountsFieldsMap
        )
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(true) }
            .subscribe({
                // Only HTTP 202 opens the checking screen. Any other successful code just ends
                // loading and posts no event.
                if (it.code() == HttpURLConnection.HTTP_ACCEPTED) {
                    handleDataValidatePayoutFields()
                }

                state = state.copy(false)
            }, {
                errorHandler.proceed(it) { handleException(it) }
                state = state.copy(false)
            })
    }

    /**
     * Метод расчёта комиссии и итоговой суммы вывода для суммы [amountGiven] и цели вывода [model]
     *
     * @param amountGiven сумма для вывода
     * @param model цель вывода
     */
    fun omAmountFieldTextChanged(amountGiven: Double, model: PayTargetPresentModel) {
        val currencySign = model.currencies.sign
        // Example: percent 2, addition 10, minimum 50 and amount 1000 give 2/100·1000+10 = 30,
        // which is raised to 50, so the final sum is 950. With an amount of 30, the commission 50
        // exceeds it and the final sum is shown as 0.00. An amount of zero or less shows zero for
        // both values.
        if (amountGiven > .0) {
            var finalCommission =
                (model.payTarget.percent / 100 * amountGiven + model.payTarget.additional)
                    .roundTwoSignAfterComma()

            if (finalCommission < model.payTarget.minimal) {
                //Если комиссия меньше минимальной комиссии, то устанавливаем ее минимальной
                finalCommission = model.payTarget.minimal.roundTwoSignAfterComma()
            }

            //Общая сумма вывода
            val finalSum = (amountGiven - finalCommission).roundTwoSignAfterComma()

            //Форматируем комиссию
            val finalCommissionFormat = (finalCommission.format() + " " + currencySign)

            //Форматируем остаток
            val finalSumFormat = if (finalSum > 0) {
                finalSum.format() + " " + currencySign
            } else {
                "0.00 $currencySign"
            }

            post(PayTargetEvent.ShowFinalSum(finalCommissionFormat, finalSumFormat))
        } else {
            //Если не ни одной переданной суммы
            val finalCommissionFormat = "0.00 $currencySign"
            val finalSumFormat = "0.00 $currencySign"

            post(PayTargetEvent.ShowFinalSum(finalCommissionFormat, finalSumFormat))
        }
    }

    private fun handleDataValidatePayoutFields() {
        post(PayTargetEvent.ShowCheckingScreen)
    }

    private fun handleDataPayTarget(model: PayTargetPresentModel) {
        post(PayTargetEvent.ShowPayTargetData(model))
    }

    /**
     * Обработка ошибки
     *
     * @param throwable ошибка
     */
    fun handleException(throwable: Throwable) {
        // Server errors already carry their own ErrorEntry. Other throwables are wrapped by
        // message, or by an empty string if they have none.
        if (throwable is ServerException) {
            post(PayTargetEvent.ShowError(throwable.errorEntry))
        } else {
            post(PayTargetEvent.ShowError(ErrorEntry(throwable.message ?: "")))
        }
    }

    /**
     * @return [PayTargetViewState] состояние фрагмента по умолчанию
     */
    fun getDefaultState(): PayTargetViewState {
        return PayTargetViewState(false)
    }

    /**
     * Every stored subscription is disposed here, so no callback can post events after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        disposeGetPayTarget?.dispose()
        disposeValidatePayoutFields?.dispose()
        disposeValidateRequisitesFields?.dispose()
        super.onCleared()
    }
}
