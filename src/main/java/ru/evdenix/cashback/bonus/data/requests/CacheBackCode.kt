/*
 * Cashback code entry: required CodeName attributes, with type defaulting to "cashback_codes".
 */
package ru.evdenix.cashback.bonus.data.requests

class CacheBackCode(
    val attributes: CodeName,
    val type: String = "cashback_codes"
)
