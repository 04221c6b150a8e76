/*
 * Wraps request attributes with a type field that defaults to "requests".
 */
package ru.evdenix.cashback.bonus.data.requests

class CreateRequestData(
    val attributes: CreateRequestAttributes,
    val type: String = "requests"
)
