/*
 * Holds a pay node's NodeDto attributes, id and type, all nullable.
 */
package ru.evdenix.cashback.bonus.data.models

class PayNodesWithTargetData(
    val attributes: NodeDto?,
    val id: String?,
    val type: String?

)
