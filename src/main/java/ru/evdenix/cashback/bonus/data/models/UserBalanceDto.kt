/*
 * Balance payload: balance records plus included currency records, both nullable.
 */
package ru.evdenix.cashback.bonus.data.models

class UserBalanceDto(
    val data: List<UserBalanceData>?,
    val included:List<UserBalanceIncluded>?

)
