/*
 * One click record; id and type default empty, attributes is required.
 */
package ru.evdenix.cashback.bonus.data.models

class UserClickDto(
        val attributes: UserClickAttributesDto,
        val id: String? = "",
        val type: String? = ""
)
