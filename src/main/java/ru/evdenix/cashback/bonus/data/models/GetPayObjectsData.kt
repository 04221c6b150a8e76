/*
 * Pairs a pay object's non-null attributes with a nullable id and type.
 */
package ru.evdenix.cashback.bonus.data.models

class GetPayObjectsData(
    val attributes: GetPayObjectsAttributes,
    val id:String?,
    val type: String?
)
