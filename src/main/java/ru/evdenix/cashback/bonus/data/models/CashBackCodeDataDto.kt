/*
 * Cashback code entry whose relationships link both programs and program_misc records.
 */
package ru.evdenix.cashback.bonus.data.models

class CashBackCodeDataDto(
    val attributes: CashBackCodesAttributesDto,
    val id: String?,
    val relationships: CashBackCodesRelationships,
    val type: String?
)
