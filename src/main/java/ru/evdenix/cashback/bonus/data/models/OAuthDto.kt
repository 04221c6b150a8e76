/*
 * Wraps a nullable ApiOAuthData under the single field data.
 */
package ru.evdenix.cashback.bonus.data.models

class OAuthDto(
    val data: ApiOAuthData?
)
