/*
 * Holds an included node with NodeDto attributes, id, LinksDto links and type.
 */
package ru.evdenix.cashback.bonus.data.models

class GetListNodesIncluded(
    val attributes: NodeDto?,
    val id: String?,
    val links: LinksDto?,
    val type: String?
)
