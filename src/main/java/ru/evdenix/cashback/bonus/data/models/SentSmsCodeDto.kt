/*
 * Wraps a single required CodeData value as the response data.
 */
package ru.evdenix.cashback.bonus.data.models

class SentSmsCodeDto(
    val data: CodeData
)
