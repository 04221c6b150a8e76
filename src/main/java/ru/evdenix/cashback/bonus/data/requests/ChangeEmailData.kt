/*
 * Email change data for users: attributes and id required, type defaults to "users".
 */
package ru.evdenix.cashback.bonus.data.requests

class ChangeEmailData(
    val attributes: ChangeEmailAttributes,
    val id: String,
    val type: String = "users"
)
