/*
 * Builds the domain category list from stored categories. A synthetic "all" entry with id 0 always
 * comes first, followed by each stored category in input order.
 */
package ru.evdenix.cashback.bonus.data.mappers

import ru.evdenix.cashback.bonus.data.db.entity.DBCategory
import ru.evdenix.cashback.bonus.domain.models.Categories
import ru.evdenix.cashback.bonus.domain.models.Category

class CategoryMapperImpl : CategoryMapper {

    override fun mapData(from: List<DBCategory>): Categories {
        val categories = ArrayList<Category>().also {
            it.clear()
            // With an empty input, the result holds only this catch-all entry.
            it.add(element = Category(name = NAME_OF_CATEGORY_ALL, id = 0))
        }
        categories.addAll(
            from.map { category ->
                Category(
                    name = category.categoryName,
                    id = category.id.toInt()
                )
            }

        )
        return Categories(categories)
    }

    companion object {
        const val NAME_OF_CATEGORY_ALL = "Все"
    }
}
