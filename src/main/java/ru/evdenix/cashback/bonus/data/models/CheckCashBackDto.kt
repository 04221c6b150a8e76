/*
 * Result of checking a product for cashback: three flags, the commission rate, the title and an
 * image URL.
 */
package ru.evdenix.cashback.bonus.data.models

class CheckCashBackDto(
    val isSuccess: Boolean = false,
    val isAffiliateItem: Boolean = false,
    val isValidUrl: Boolean = false,
    val CommissionRate: String? = "",
    val productTitle: String? = "",
    val imageUrl: String? = ""
)
