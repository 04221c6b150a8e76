/*
 * Holds one sales record: its id, type, attributes and relationships, all nullable.
 */
package ru.evdenix.cashback.bonus.data.models

data class ApiSalesData(
    val attributes: ApiSalesDataAttributes?,
    val id: String?,
    val relationships: ApiSalesDataRelationships?,
    val type: String?
)
