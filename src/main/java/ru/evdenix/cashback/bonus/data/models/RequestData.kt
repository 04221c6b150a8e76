/*
 * Request resource with a nullable id and type and required RequestAttributes.
 */
package ru.evdenix.cashback.bonus.data.models

class RequestData(
    val id: String?,
    val type: String?,
    val attributes: RequestAttributes
)
