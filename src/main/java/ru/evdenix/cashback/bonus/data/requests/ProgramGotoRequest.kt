package ru.evdenix.cashback.bonus.data.requests

/**
 * Single non-null data field carrying an ApiProgramGotoBody.
 */
class ProgramGotoRequest(
    val data: ApiProgramGotoBody
)
