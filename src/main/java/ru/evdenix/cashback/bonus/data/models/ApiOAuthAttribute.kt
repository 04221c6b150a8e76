/*
 * Token pair and login returned after authorization, with every field nullable.
 */
package ru.evdenix.cashback.bonus.data.models

class ApiOAuthAttribute(
    val accessToken: String?,
    val refreshToken: String?,
    val login: String?
)
