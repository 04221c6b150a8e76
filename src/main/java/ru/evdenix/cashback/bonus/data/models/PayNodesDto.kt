/*
 * Holds a list of pay nodes, their included entries and links, all nullable.
 */
package ru.evdenix.cashback.bonus.data.models

class PayNodesDto(

    val data: List<GetPayNodesData>?,
    val included: List<GetPayNodesIncluded>?,
    val links: LinksDto?
)
