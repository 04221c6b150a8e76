/*
 * Code resource with request attributes, an id, a type and a links object.
 */
package ru.evdenix.cashback.bonus.data.models

class CodeData(
    val attributes: RequestAttributesDto,
    val id: String?,
    val links: LinksDto,
    val type: String?
)
