/*
 * User payload: one user data object plus included ApiIncluded records.
 */
package ru.evdenix.cashback.bonus.data.models

import ru.evdenix.cashback.bonus.data.response.ApiIncluded

class UserDto(
    val data: ApiUserData?,
    val included:List<ApiIncluded>?
)
