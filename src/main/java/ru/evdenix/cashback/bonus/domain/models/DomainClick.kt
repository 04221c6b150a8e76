/*
 * Immutable record of one click on a program, holding a stamp string and logo URL.
 */
package ru.evdenix.cashback.bonus.domain.models

data class DomainClick (
    val programId: Int,
    val clickStamp: String,
    val logoURL: String
)
