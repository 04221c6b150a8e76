/*
 * Request attributes that pair a nullable request type with a nullable token.
 */
package ru.evdenix.cashback.bonus.data.models

class RequestAttributesDto(
    val requestType: String?,
    val token: String?
)
