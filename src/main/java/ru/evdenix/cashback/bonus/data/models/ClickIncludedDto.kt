/*
 * Included record carrying ProgramMiscDto attributes for click lists.
 */
package ru.evdenix.cashback.bonus.data.models

class ClickIncludedDto(
    val attributes: ProgramMiscDto?,
    val id: String?,
    val type: String?
)
