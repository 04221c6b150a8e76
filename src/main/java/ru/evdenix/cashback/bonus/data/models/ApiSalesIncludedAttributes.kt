/*
 * Holds the attributes of an included sales resource as nullable logo and name strings.
 */
package ru.evdenix.cashback.bonus.data.models

data class ApiSalesIncludedAttributes(
    val logo: String?,
    val name: String?
)
