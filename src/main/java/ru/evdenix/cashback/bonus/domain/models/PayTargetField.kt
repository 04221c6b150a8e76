/*
 * Serializable description of one pay target input field, with type, label, mask, length limits,
 * options and pair id, all defaulting empty or zero.
 */
package ru.evdenix.cashback.bonus.domain.models

import java.io.Serializable

data class PayTargetField(
    val fieldType: String = "",
    val holder: String = "",
    val label: String = "",
    val mask: String = "",
    val max_len: Int = 0,
    val min_len: Int = 0,
    val name: String = "",
    val note: String = "",
    val options: List<Any> = emptyList(),
    val pair_id: Int = 0
): Serializable
