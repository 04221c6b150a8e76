/*
 * Balance relationships; currencies is non-nullable, unlike the other balance fields.
 */
package ru.evdenix.cashback.bonus.data.models

class UserBalanceDataRelationships(
        val currencies: RelationshipDataObjectDto
)
