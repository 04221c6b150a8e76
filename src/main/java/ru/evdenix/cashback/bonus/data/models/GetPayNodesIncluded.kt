/*
 * Holds an included pay node with the same fields as GetPayNodesData, all nullable.
 */
package ru.evdenix.cashback.bonus.data.models

class GetPayNodesIncluded(
    val attributes: NodeDto?,
    val id: String?,
    val links: LinksDto?,
    val type: String?
)
