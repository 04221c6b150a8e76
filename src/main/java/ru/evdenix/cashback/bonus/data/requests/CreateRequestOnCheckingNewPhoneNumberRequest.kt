/*
 * Outer wrapper holding one non-null PhoneRequestData as its data field.
 */
package ru.evdenix.cashback.bonus.data.requests

class CreateRequestOnCheckingNewPhoneNumberRequest(
    val data: PhoneRequestData
)
