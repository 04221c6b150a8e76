/*
 * Holds a single nullable integer result and nothing else.
 */
package ru.evdenix.cashback.bonus.data.models

class ResultChangeAvatarDto(
    val result: Int?
)
