/*
 * Relationship payload holding a nullable list of possibly null entries, plus links.
 */
package ru.evdenix.cashback.bonus.data.models

class RelationshipDataListDto(
    val data: List<RelationshipDataDto?>?,
    val linksDto: LinksDto
)
