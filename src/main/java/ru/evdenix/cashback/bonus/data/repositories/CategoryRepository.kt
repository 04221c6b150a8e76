/*
 * Declares resetting filters, reading categories with the current selection, and saving a selected
 * category id.
 */
package ru.evdenix.cashback.bonus.data.repositories

import ru.evdenix.cashback.bonus.domain.models.Categories

interface CategoryRepository {

    fun setDefaultFilters()
    fun getCategories(): Categories
    fun saveSelectedCategories(categoryId: Int)

}
