/*
 * Holds a pay object's icon path and name, both nullable, and a non-null isTarget flag.
 */
package ru.evdenix.cashback.bonus.data.models

class GetPayObjectsAttributes(
    val iconPath:String?,
    val isTarget: Boolean,
    val name: String?
)
