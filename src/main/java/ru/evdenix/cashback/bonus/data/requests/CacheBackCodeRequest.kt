/*
 * Wraps a CacheBackCode under a single required, non-null data field.
 */
package ru.evdenix.cashback.bonus.data.requests

class CacheBackCodeRequest(
    val data: CacheBackCode
)
