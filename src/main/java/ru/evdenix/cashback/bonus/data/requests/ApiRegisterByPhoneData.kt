/*
 * Pairs nullable phone-registration attributes with a nullable type tag.
 */
package ru.evdenix.cashback.bonus.data.requests

class ApiRegisterByPhoneData(
    val attributes: ApiRegisterByPhoneAttributes?,
    val type: String?
)
