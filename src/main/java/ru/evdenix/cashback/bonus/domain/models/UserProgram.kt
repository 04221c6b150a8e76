package ru.evdenix.cashback.bonus.domain.models

/**
 * A program the user has visited, by id and name.
 */
data class UserProgram(
    val id: String,
    val name: String
)
