/*
 * List of click records, empty by default though still allowed null.
 */
package ru.evdenix.cashback.bonus.data.models

class UserClicksDto(
        val data: List<UserClickDto>? = emptyList()
)
