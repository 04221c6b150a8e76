/*
 * Email confirmation resource with request attributes, an id, a type and links.
 */
package ru.evdenix.cashback.bonus.data.models

class ConfirmEmailData(
    val attributes: RequestAttributesDto,
    val id: String?,
    val links: LinksDto,
    val type: String?
)
