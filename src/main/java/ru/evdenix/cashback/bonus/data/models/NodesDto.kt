/*
 * Pairs one node's data with a nullable list of included nodes.
 */
package ru.evdenix.cashback.bonus.data.models

class NodesDto(
    val data: GetListNodesData?,
    val included: List<GetListNodesIncluded>?

)
