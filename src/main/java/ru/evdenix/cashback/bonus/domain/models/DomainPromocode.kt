/*
 * Holds a promo code offer and its program. Only promoDateTo has no default, so every caller must
 * pass it.
 */
package ru.evdenix.cashback.bonus.domain.models

data class DomainPromocode(
    val id: Int = 0,
    val promoTitle: String = "",
    val promoShortDescription: String = "",
    val promoFullDescription: String = "",
    val promocode: String = "",
    val promoDateTo: String,
    val program: DomainProgram = DomainProgram(),
)
