/*
 * Wraps the authentication resource: the attributes holding the token, plus id, links and type.
 */
package ru.evdenix.cashback.bonus.data.models

class AuthData(
    val attributes: AuthAttributesDto?,

    val id: String?,

    val links: LinksDto?,

    val type: String?
)
