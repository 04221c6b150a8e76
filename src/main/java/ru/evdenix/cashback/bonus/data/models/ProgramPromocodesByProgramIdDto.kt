/*
 * Holds one program entry together with its included promocodes, both nullable when absent.
 */
package ru.evdenix.cashback.bonus.data.models

class ProgramPromocodesByProgramIdDto(
    val data: ProgramPromocodesByProgramIdResponseData?,
    val included: List<IncludedPromocode>?
)
