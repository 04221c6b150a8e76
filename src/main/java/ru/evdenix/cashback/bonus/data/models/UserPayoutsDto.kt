package ru.evdenix.cashback.bonus.data.models

/**
 * links holds the document's top-level links next to data and included.
 */
class UserPayoutsDto(
    val data: List<ApiUserPayoutsData>?,
    val included: List<ApiUserPayoutsIncluded>?,
    val links: LinksDto?

)
