/*
 * Carries attributes plus id and type, all nullable, with no default type.
 */
package ru.evdenix.cashback.bonus.data.requests

class ForgotPasswordApproveData(
    val attributes: ForgotPasswordApproveAttributes?,
    val id: String?,
    val type: String?
)
