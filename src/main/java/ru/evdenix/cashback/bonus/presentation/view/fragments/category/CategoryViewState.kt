package ru.evdenix.cashback.bonus.presentation.view.fragments.category

import ru.evdenix.cashback.bonus.domain.models.Category

/**
 * Immutable screen snapshot. The fragment uses categoryId as the spinner position.
 */
data class CategoryViewState(
    val categories: List<Category>,
    val categoryId: Int,
    val isLoading: Boolean
)
