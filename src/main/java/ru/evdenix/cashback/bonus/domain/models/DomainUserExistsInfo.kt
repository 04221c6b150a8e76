/*
 * Carries a user status string; the companion names the exists and not-exists values.
 */
package ru.evdenix.cashback.bonus.domain.models

data class DomainUserExistsInfo(
    val status: String
) {
    companion object {
        const val USER_NOT_EXISTS = "none"
        const val USER_EXISTS = "active"
    }
}
