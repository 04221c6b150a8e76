/*
 * Included record whose attributes are parsed as ProgramMiscDto for a code list.
 */
package ru.evdenix.cashback.bonus.data.models

class CashBackCodesIncluded(
    val attributes: ProgramMiscDto,
    val id: String?,
    val type: String?
)
