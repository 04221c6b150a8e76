/*
 * Holds a required code and token, both non-null strings without defaults.
 */
package ru.evdenix.cashback.bonus.data.requests

class CodeAttributes(
    val code: String,
    val token: String
)
