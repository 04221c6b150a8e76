/*
 * Holds the relationships of a sale as one nullable object link named program_misc.
 */
package ru.evdenix.cashback.bonus.data.models

data class ApiSalesDataRelationships(
    val program_misc: RelationshipDataObjectDto?
)
