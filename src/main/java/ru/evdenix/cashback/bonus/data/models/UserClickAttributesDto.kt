/*
 * Click attributes holding only a name, which defaults to an empty string.
 */
package ru.evdenix.cashback.bonus.data.models

class UserClickAttributesDto(
        val name: String? = ""
)
