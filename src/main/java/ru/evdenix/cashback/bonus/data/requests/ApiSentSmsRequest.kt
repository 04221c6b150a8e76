/*
 * Request body that wraps one PhoneData under the property data.
 */
package ru.evdenix.cashback.bonus.data.requests

class ApiSentSmsRequest(
    val data: PhoneData
)
