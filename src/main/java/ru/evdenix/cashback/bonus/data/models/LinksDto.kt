/*
 * Holds self, related, prev and next links; any omitted argument defaults to an empty string.
 */
package ru.evdenix.cashback.bonus.data.models

class LinksDto(
    val self: String? = "",
    val related: String? = "",
    val prev: String? = "",
    val next: String? = ""
)
