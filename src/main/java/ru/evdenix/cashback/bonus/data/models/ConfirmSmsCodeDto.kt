/*
 * Wraps the SMS code confirmation resource in a nullable data field.
 */
package ru.evdenix.cashback.bonus.data.models

class ConfirmSmsCodeDto(
    val data: ConfirmSmsCodeData?
)
