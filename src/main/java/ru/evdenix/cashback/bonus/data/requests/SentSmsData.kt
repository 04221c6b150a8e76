/*
 * Pairs nullable SMS attributes with a nullable type string for sending.
 */
package ru.evdenix.cashback.bonus.data.requests

class SentSmsData(
        val attributes: SentSmsAttributes?,
        val type:String?
)
