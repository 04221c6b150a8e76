/*
 * String balance fields defaulting to empty, except sign, which callers must supply.
 */
package ru.evdenix.cashback.bonus.domain.models

import java.io.Serializable

data class AccountData(
    val balanceId: String = "",
    val waiting: String = "",
    val available: String = "",
    val sign: String
) : Serializable
