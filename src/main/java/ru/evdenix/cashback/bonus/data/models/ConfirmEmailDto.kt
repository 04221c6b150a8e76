/*
 * Wraps the email confirmation resource in a nullable data field.
 */
package ru.evdenix.cashback.bonus.data.models

class ConfirmEmailDto(
    val data: ConfirmEmailData?
)
