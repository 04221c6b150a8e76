/*
 * Holds one promo code's title, short and full descriptions, code and end time as a
 * DBIncludedEntity, with its table and column names; id defaults to "-1000".
 */
package ru.evdenix.cashback.bonus.data.db.entity

internal data class DBPromocode(
    var id: String = "-1000",
    var promoTitle: String = "",
    var promoShortDescription: String = "",
    var promoFullDescription: String = "",
    var promocode: String = "",
    var promoDateTo: Long = 0
): DBIncludedEntity() {
    companion object {
        const val DB_TABLE_NAME = "promocode"

        const val DB_FIELD_PROMO_TITLE = "title"
        const val DB_FIELD_PROMO_S_DESCRIPTION = "shortDescription"
        const val DB_FIELD_PROMO_F_DESCRIPTION = "fullDescription"
        const val DB_FIELD_PROMO_PROMOCODE = "promocode"
        const val DB_FIELD_PROMO_DATA_TO = "dateTo"
    }
}
