/*
 * Holds an included resource of a sales response: its id, its type and nullable attributes.
 */
package ru.evdenix.cashback.bonus.data.models

data class ApiSalesIncluded(
    val attributes: ApiSalesIncludedAttributes?,
    val id: String?,
    val type: String?
)
