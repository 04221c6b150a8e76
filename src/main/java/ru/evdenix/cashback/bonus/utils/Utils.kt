/*
 * Maps a currency code to the sign shown beside amounts, with one sign each for USD, RUB, UAH and
 * BYN. Matching is exact and case-sensitive, so "usd" or any other code yields an empty string.
 */
package ru.evdenix.cashback.bonus.utils

object Utils {

    private const val CURRENCY_USD_SIGN = "$"
    private const val CURRENCY_RUB_SIGN = "\u20BD"
    private const val CURRENCY_UAH_SIGN = "\u20B4"
    private const val CURRENCY_BYN_SIGN = "Br"

    private const val CURRENCY_USD = "USD"
    private const val CURRENCY_RUB = "RUB"
    private const val CURRENCY_UAH = "UAH"
    private const val CURRENCY_BYN = "BYN"

    fun getCurrencySign(currency: String): String {
        return when(currency){
            CURRENCY_USD -> CURRENCY_USD_SIGN
            CURRENCY_RUB -> CURRENCY_RUB_SIGN
            CURRENCY_UAH -> CURRENCY_UAH_SIGN
            CURRENCY_BYN -> CURRENCY_BYN_SIGN
            else -> ""
        }
    }
}
