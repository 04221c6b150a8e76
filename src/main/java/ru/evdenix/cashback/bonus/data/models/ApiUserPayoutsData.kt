/*
 * Describes one payout resource with its id, type, attributes, links and relationships.
 */
package ru.evdenix.cashback.bonus.data.models

/**
 * No parameter has a default, so code that builds this must pass every argument.
 */
class ApiUserPayoutsData(

    val attributes: PayoutAttributesDto?,

    val id: String?,

    val links: LinksDto?,

    val relationships: ApiUserPayoutsDataRelationships?,

    val type: String?
)
