/*
 * Holds one row that joins a promo code's fields with fields describing its program, and names the
 * table and columns they map to. Every property has a default, so a row can be built empty and
 * filled field by field.
 */
package ru.evdenix.cashback.bonus.data.db.entity

data class DBProgramPromocode(
    var promocodeId: Int = -1,
    var programId: String = "",
    var promoTitle: String = "",
    var promoShortDescription: String = "",
    var promoFullDescription: String = "",
    var promocode: String = "",
    var promoDateTo: Long = 0,
    var name: String = "",
    var isOneRate: Boolean = true,
    var rateMaxSize: Double = 0.0,
    var isRateMaxPercent: Boolean = true,
    var keywords: String = "",
    var logo: String? = "",
    var isMobileTrafficAllowed: Boolean = false
) {
    /**
     * The promo column strings repeat those in DBPromocode, so both tables use the same column
     * names for those fields.
     */
    companion object {
        const val DB_TABLE_NAME = "program_promocodes"

        const val DB_FIELD_PROMOCODE_ID = "promocode_id"
        const val DB_FIELD_PROGRAM_ID = "program_id"

        const val DB_FIELD_PROMO_TITLE = "title"
        const val DB_FIELD_PROMO_S_DESCRIPTION = "shortDescription"
        const val DB_FIELD_PROMO_F_DESCRIPTION = "fullDescription"
        const val DB_FIELD_PROMO_PROMOCODE = "promocode"
        const val DB_FIELD_PROMO_DATA_TO = "dateTo"

        /**
         * The program columns sit in the same row as each promo code, so a read needs no second
         * table.
         */
        const val DB_FIELD_PROGRAM_INFO_NAME = "name"
        const val DB_FIELD_PROGRAM_INFO_IS_ONE_RATE = "isOneRate"
        const val DB_FIELD_PROGRAM_INFO_RATE_MAX_SIZE = "rateMaxSize"
        const val DB_FIELD_PROGRAM_INFO_IS_RATE_MAX_PERCENT = "isRateMaxPercent"
        const val DB_FIELD_PROGRAM_INFO_KEYWORDS = "keywords"
        const val DB_FIELD_PROGRAM_INFO_LOGO = "logo"
        const val DB_FIELD_PROGRAM_INFO_IS_MOBILE_TRAFFIC_ALLOWED = "isMobileTrafficAllowed"
    }
}
