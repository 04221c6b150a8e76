/*
 * Wraps a list of support topics, which is empty when none is given.
 */
package ru.evdenix.cashback.bonus.domain.models

data class SupportThemesPresModel(
    val data: List<SupportTopicsPresModel> = emptyList()
)
