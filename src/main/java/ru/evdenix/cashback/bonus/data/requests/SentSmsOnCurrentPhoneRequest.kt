/*
 * Request body wrapping a non-null SentSmsOnCurrentPhoneData under the data field.
 */
package ru.evdenix.cashback.bonus.data.requests

class SentSmsOnCurrentPhoneRequest(
        val data: SentSmsOnCurrentPhoneData
)
