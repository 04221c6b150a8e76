/*
 * Holds one node's id, type and NodeDto attributes, all nullable.
 */
package ru.evdenix.cashback.bonus.data.models

class GetListNodesData(
    val attributes: NodeDto?,
    val id: String?,
    val type: String?
)
