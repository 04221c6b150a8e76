/*
 * Request body whose data field always holds a non-null CodeData value.
 */
package ru.evdenix.cashback.bonus.data.requests

class SentSmsCodeRequest(
        val data: CodeData
)
