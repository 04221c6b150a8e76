/*
 * Single cashback code response, with the code in data and related records in included.
 */
package ru.evdenix.cashback.bonus.data.models

class CashBackCodeDto(
    val data: CacheBackCodeDataDto?,
    val included: List<CashBackCodeIncludedDto>?
)
