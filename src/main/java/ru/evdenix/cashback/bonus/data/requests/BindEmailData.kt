/*
 * Pairs nullable BindEmailAttributes with a nullable type string; neither has a default.
 */
package ru.evdenix.cashback.bonus.data.requests

class BindEmailData(
    val attributes: BindEmailAttributes?,
    val type: String?
)
