package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.payouttarget

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.domain.models.PayTargetPresentModel

/**
 * События
 */
sealed class PayTargetEvent {

    /**
     * Вывод информации о цели вывода
     * @property model цель вывода раннее выбранная пользователем
     */
    class ShowPayTargetData(val model: PayTargetPresentModel) : PayTargetEvent()

    /**
     * Вывод экрана проверки данных
     */
    object ShowCheckingScreen : PayTargetEvent()

    /**
     * Вывод информации об комиссии и дальнейшей суммы вывода
     * @property finalCommissionFormat итоговая комиссия отформатированная
     * @property finalSumFormat итоговая сумма вывода отформатированная
     */
    class ShowFinalSum(
        val finalCommissionFormat: String,
        val finalSumFormat: String
    ) : PayTargetEvent()

    /**
     * Вывод ошибки
     * @property errorEntry ошибка хранящая текст ошибки (не непосредственно)
     */
    class ShowError(val errorEntry: ErrorEntry) : PayTargetEvent() {
        /**
         * Callers that only have a text can post an error directly, because this constructor wraps
         * the text in an ErrorEntry for them.
         */
        constructor(message: String) : this(ErrorEntry(message))
    }
}
