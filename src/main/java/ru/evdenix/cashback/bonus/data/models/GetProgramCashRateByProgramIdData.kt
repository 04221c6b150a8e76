/*
 * Holds a program's ProgramInfoDto attributes, id, type and currency relationships, all nullable.
 */
package ru.evdenix.cashback.bonus.data.models

class GetProgramCashRateByProgramIdData(
    val attributes:  ProgramInfoDto?,
    val id: String?,
    val relationships: GetProgramCashRateByProgramIdRelationships?,
    val type: String?
)
