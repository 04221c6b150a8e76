/*
 * Relationship payload holding at most one related entry, plus its links.
 */
package ru.evdenix.cashback.bonus.data.models

class RelationshipDataObjectDto(
    val data: RelationshipDataDto?,
    val linksDto: LinksDto
)
