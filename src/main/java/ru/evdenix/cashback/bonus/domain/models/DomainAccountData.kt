/*
 * Nullable balance fields with no defaults; callers pass each value, possibly null.
 */
package ru.evdenix.cashback.bonus.domain.models

data class DomainAccountData(
    val balanceId: String?,
    val waiting: String?,
    val available: String?
)
