/*
 * Created request with RequestAttributesDto attributes, an id and a type.
 */
package ru.evdenix.cashback.bonus.data.models

class CreateRequestDtoData(
    val attributes: RequestAttributesDto,
    val id: String?,
    val type: String?
)
