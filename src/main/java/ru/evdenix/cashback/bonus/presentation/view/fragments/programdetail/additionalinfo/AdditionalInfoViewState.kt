package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.additionalinfo

/**
 * Состояние экрана доп. информации программы
 *
 * @property isLoading показывает, идет ли загрузка данных
 */
data class AdditionalInfoViewState(
    val isLoading: Boolean
)
