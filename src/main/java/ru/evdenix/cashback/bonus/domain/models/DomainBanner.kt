/*
 * Banner record tying an image URL and place to an integer programId.
 */
package ru.evdenix.cashback.bonus.domain.models

data class DomainBanner(
    val bannerId: String,
    val imageUrl: String,
    val programId: Int,
    val place: String
)
