/*
 * Holds one nullable requestType string; it has no default, so callers pass it.
 */
package ru.evdenix.cashback.bonus.data.requests

class Attributes(
    val requestType: String?
)
