/*
 * Holds an included cash rate's attributes, id and type, all nullable.
 */
package ru.evdenix.cashback.bonus.data.models

class GetProgramCashRateByProgramIdIncluded(
    val attributes: ProgramCashRateAttributesDto?,
    val id: String?,
    val type: String?
)
