/*
 * Relationship lists tying a code to its programs and program_misc records.
 */
package ru.evdenix.cashback.bonus.data.models

class CashBackCodesRelationships(
    val program_misc: RelationshipDataListDto,
    val programs: RelationshipDataListDto
)
