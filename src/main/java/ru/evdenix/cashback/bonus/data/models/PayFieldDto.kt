/*
 * Describes one pay field: label, name, mask, holder, untyped options, length bounds, pair_id,
 * note and field_type.
 */
package ru.evdenix.cashback.bonus.data.models

class PayFieldDto(
    val label: String?,
    val name: String?,
    val mask: String?,
    val holder: String?,
    val options: List<Any>?,
    val min_len: Int?,
    val max_len: Int?,
    val pair_id: Int?,
    val note: String?,
    val field_type: String?
)
