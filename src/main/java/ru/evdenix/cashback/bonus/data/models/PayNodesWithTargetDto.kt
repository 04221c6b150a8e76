/*
 * Pairs one pay node with a nullable list of included pay targets.
 */
package ru.evdenix.cashback.bonus.data.models

class PayNodesWithTargetDto(
    val data: PayNodesWithTargetData?,
    val included: List<PayNodesWithTargetIncluded>?
)
