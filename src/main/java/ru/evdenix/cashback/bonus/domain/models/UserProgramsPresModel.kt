/*
 * Wraps the list of a user's programs for the presentation layer.
 */
package ru.evdenix.cashback.bonus.domain.models

data class UserProgramsPresModel(
    val userPrograms: List<UserProgram>
)
