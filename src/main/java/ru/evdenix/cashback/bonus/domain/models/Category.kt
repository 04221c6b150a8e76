package ru.evdenix.cashback.bonus.domain.models

/**
 * A category as shown in the filter; id 0 stands for all categories.
 */
data class Category(
    val name: String,
    val id: Int
)
