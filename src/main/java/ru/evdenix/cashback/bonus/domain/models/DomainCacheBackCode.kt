/*
 * Immutable record of one cashback code: its program, name, logo, description, expiry text and
 * active flag.
 */
package ru.evdenix.cashback.bonus.domain.models

data class DomainCacheBackCode (
    val id: Int,
    val programId: Int,
    val name: String,
    val logo: String,
    val programDescription: String,
    val expired: String,
    val isActive: Boolean
)
