/*
 * Balance amounts, available and waiting, carried as nullable strings, not numbers.
 */
package ru.evdenix.cashback.bonus.data.models

class UserBalanceAttributesDto(
    val available: String?,
    val waiting:String?
)
