/*
 * Code text, title and description. endStamp is a Long, while startStamp is untyped.
 */
package ru.evdenix.cashback.bonus.data.models

class CashBackCodesAttributesDto(
    val code: String?,
    val descriptionText: String?,
    val endStamp: Long?,
    val startStamp: Any?,
    val title: String?
)
