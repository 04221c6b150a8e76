/*
 * Delivery country entry with id, label and short name, plus a completeness check.
 */
package ru.evdenix.cashback.bonus.domain.models

data class DomainDeliveryCountry(
    val id: String,
    val label: String,
    val shortName: String
) {
    /**
     * True only when all three strings are non-empty; a blank space still counts as content.
     */
    fun isValid(): Boolean {
        return id.isNotEmpty() && label.isNotEmpty() && shortName.isNotEmpty()
    }
}
