package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.additionalinfo

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.domain.models.DomainProgramCondition

/**
 * События экрана доп. информации программы
 */
sealed class AdditionalInfoEvent {

    /**
     * Отобразить условия программы
     */
    class ShowProgramConditionsScreen(val programCondition: DomainProgramCondition) : AdditionalInfoEvent()

    /**
     * Отобразить ошибку
     *
     * @property errorEntry Данные ошибки
     */
    class ShowError(val errorEntry: ErrorEntry) : AdditionalInfoEvent() {
        /**
         * Convenience form that wraps a bare message into an ErrorEntry, so callers with only text
         * need not build one.
         */
        constructor(message: String) : this(ErrorEntry(message))
    }
}
