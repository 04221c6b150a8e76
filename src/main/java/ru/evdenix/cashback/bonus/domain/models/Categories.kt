/*
 * Wraps a category list with a mutable categoryId; defaults are empty and zero.
 */
package ru.evdenix.cashback.bonus.domain.models

data class Categories(
    val categories: List<Category> = listOf(),
    var categoryId: Int = 0
)
