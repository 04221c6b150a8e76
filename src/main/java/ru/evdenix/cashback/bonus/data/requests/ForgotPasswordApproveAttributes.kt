/*
 * Nullable password and token pair, placed inside ForgotPasswordApproveData as attributes.
 */
package ru.evdenix.cashback.bonus.data.requests

class ForgotPasswordApproveAttributes(
    val password: String?,
    val token: String?
)
