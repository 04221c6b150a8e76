/*
 * One authorization record that wraps optional token attributes together with its id and type.
 */
package ru.evdenix.cashback.bonus.data.models

class ApiOAuthData(
    val attributes: ApiOAuthAttribute?,
    val id: String?,
    val type: String?
)
