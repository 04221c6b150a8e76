/*
 * Builds the Categories model from cached data via CategoryMapper, then finds which list position
 * matches the category id stored in SPDataStore. Saving a selection and resetting filters write
 * straight to preferences.
 */
package ru.evdenix.cashback.bonus.data.repositories

import ru.evdenix.cashback.bonus.data.cache.CategoryCacheDataSource
import ru.evdenix.cashback.bonus.data.cache.CategoryCacheDataSourceImpl
import ru.evdenix.cashback.bonus.data.mappers.CategoryMapper
import ru.evdenix.cashback.bonus.data.mappers.CategoryMapperImpl
import ru.evdenix.cashback.bonus.data.sp.SPDataStore
import ru.evdenix.cashback.bonus.domain.models.Categories
import ru.evdenix.cashback.bonus.domain.models.Category

class CategoryRepositoryImpl(
    private val cache: CategoryCacheDataSource = CategoryCacheDataSourceImpl(),
    private val pref: SPDataStore = SPDataStore(),
    private val mapper: CategoryMapper = CategoryMapperImpl()
) : CategoryRepository {

    override fun getCategories(): Categories {
        val result = mapper.mapData(cache.getCategories())
        // Despite its name, categoryId receives a list position here, not an id.
        result.categoryId = getPositionByCategoryId(result.categories)
        return result
    }

    private fun getPositionByCategoryId(items: List<Category>): Int {
        // Stays 0 when no item matches, so the first category is selected. The loop never stops
        // early, so with duplicate ids the last match wins. For example, ids [3, 7, 9] with 7
        // stored give position 1.
        var currentCategory: Int = 0
        for (i in items.indices) {
            if (items[i].id == pref.getCurrentCategoryId()) {
                currentCategory = i
            }
        }
        return currentCategory
    }

    override fun saveSelectedCategories(categoryId: Int) {
        // The caller has already turned the list position into this id, which is stored as is.
        pref.setCurrentCategoryId(categoryId)
    }

    override fun setDefaultFilters() {
        pref.setDefaultFilters()
    }

}
