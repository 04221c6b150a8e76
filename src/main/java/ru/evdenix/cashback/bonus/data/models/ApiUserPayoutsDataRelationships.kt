/*
 * Links a payout to its currencies through a relationship object that may be null.
 */
package ru.evdenix.cashback.bonus.data.models

class ApiUserPayoutsDataRelationships(

    val currencies: RelationshipDataObjectDto?
)
