/*
 * Wraps a nullable list of pay objects under the single field data.
 */
package ru.evdenix.cashback.bonus.data.models

class PayObjectsDto(
    val data: List<GetPayObjectsData>?
)
