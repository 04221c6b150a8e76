/*
 * Carries a single nullable email string.
 */
package ru.evdenix.cashback.bonus.data.requests

class SentLetterToMailAttributes(
    val email: String?
)
