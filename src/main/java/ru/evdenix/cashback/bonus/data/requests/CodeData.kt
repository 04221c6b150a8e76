/*
 * Code data: attributes and id are required, while type defaults to "requests".
 */
package ru.evdenix.cashback.bonus.data.requests

class CodeData(
    val attributes: CodeAttributes,
    val id: String,
    val type: String = "requests"
)
