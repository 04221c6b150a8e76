/*
 * Wraps the phoneRegToken string as a single-field domain value.
 */
package ru.evdenix.cashback.bonus.domain.models

data class DomainPhoneRegToken(
    val phoneRegToken: String
)
