/*
 * Outer wrapper whose single nullable data field holds ForgotPasswordApproveData.
 */
package ru.evdenix.cashback.bonus.data.requests

class ForgotPasswordApproveRequest(
    val data: ForgotPasswordApproveData?
)
