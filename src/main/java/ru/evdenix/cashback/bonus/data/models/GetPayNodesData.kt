/*
 * Holds one pay node: NodeDto attributes, id, LinksDto links and type, all nullable.
 */
package ru.evdenix.cashback.bonus.data.models

class GetPayNodesData(
    val attributes: NodeDto?,
    val id: String?,
    val links: LinksDto?,
    val type: String?
)
