/*
 * Request wrapper placing a required, non-null RequestData under its single data field.
 */
package ru.evdenix.cashback.bonus.data.requests

class ApproveCurrentEmailRequest(
    val data: RequestData
)
