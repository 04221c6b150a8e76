/*
 * Declares how stored categories become the domain category list.
 */
package ru.evdenix.cashback.bonus.data.mappers

import ru.evdenix.cashback.bonus.data.db.entity.DBCategory
import ru.evdenix.cashback.bonus.domain.models.Categories

interface CategoryMapper {

    fun mapData(from: List<DBCategory>): Categories
}
