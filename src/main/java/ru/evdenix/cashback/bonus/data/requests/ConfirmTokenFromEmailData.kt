/*
 * Email token confirmation data: nullable attributes, id and type, no defaults given.
 */
package ru.evdenix.cashback.bonus.data.requests

class ConfirmTokenFromEmailData(
    val attributes: ConfirmTokenFromEmailAttributes?,
    val id: String?,
    val type: String?
)
