/*
 * Holds an included pay target's PayTargetDto attributes, id and type, all nullable.
 */
package ru.evdenix.cashback.bonus.data.models

class PayNodesWithTargetIncluded(
    val attributes: PayTargetDto?,
    val id: String?,
    val type: String?
)
