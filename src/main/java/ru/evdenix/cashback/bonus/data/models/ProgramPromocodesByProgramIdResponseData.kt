/*
 * Wraps a program's id, type and attributes, each of them nullable.
 */
package ru.evdenix.cashback.bonus.data.models

class ProgramPromocodesByProgramIdResponseData(
    val attributes: ProgramPromocodesByProgramIdResponseAttributes?,
    val id: String?,
    val type: String?
)
