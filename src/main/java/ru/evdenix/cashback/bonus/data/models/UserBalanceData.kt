/*
 * One balance resource: attributes, id, type and its currency relationships.
 */
package ru.evdenix.cashback.bonus.data.models

class UserBalanceData(
        val attributes: UserBalanceAttributesDto?,
        val id: String?,
        val relationships: UserBalanceDataRelationships?,
        val type: String?
)
