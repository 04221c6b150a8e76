/*
 * SMS code confirmation resource: nullable request attributes, an id and a type, with no links.
 */
package ru.evdenix.cashback.bonus.data.models

class ConfirmSmsCodeData(
    val attributes: RequestAttributesDto?,
    val id: String?,
    val type: String?
)
