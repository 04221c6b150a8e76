/*
 * Holds the currencies relationship as a nullable RelationshipDataObjectDto.
 */
package ru.evdenix.cashback.bonus.data.models

class GetProgramCashRateByProgramIdRelationships(
    val currencies: RelationshipDataObjectDto?
)
