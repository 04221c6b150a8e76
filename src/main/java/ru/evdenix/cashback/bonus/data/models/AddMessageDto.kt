/*
 * Wraps an AddMessageData payload, which may be absent, under a data field.
 */
package ru.evdenix.cashback.bonus.data.models

class AddMessageDto(
    val data: AddMessageData?
)
