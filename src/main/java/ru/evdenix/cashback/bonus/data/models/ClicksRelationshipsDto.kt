/*
 * A click's relationship to a single program_misc object rather than a list.
 */
package ru.evdenix.cashback.bonus.data.models

class ClicksRelationshipsDto(
    val program_misc: RelationshipDataObjectDto?
)
