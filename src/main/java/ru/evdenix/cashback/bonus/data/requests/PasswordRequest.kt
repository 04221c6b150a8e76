/*
 * Outer wrapper holding one non-null PasswordData as data.
 */
package ru.evdenix.cashback.bonus.data.requests

class PasswordRequest(
    val data: PasswordData
)
