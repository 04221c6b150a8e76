/*
 * List form of the cashback code response, with included program_misc records.
 */
package ru.evdenix.cashback.bonus.data.models

class CashBackCodesDto(
    val data: List<CashBackCodeDataDto>?,
    val included: List<CashBackCodesIncluded>?
)
