/*
 * Attributes carrying one non-null Boolean, needRequest, with no other fields.
 */
package ru.evdenix.cashback.bonus.data.models

class RequestAttributes(
    val needRequest: Boolean
)
