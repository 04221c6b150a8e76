/*
 * Holds a promo code's fields and its program's fields together in one flat record, extending
 * DBAppDataJoin; every field has a default, so an instance can be built with no arguments.
 */
package ru.evdenix.cashback.bonus.data.db.entity

/**
 * класс, реализующий программу и промокод в 1 табеплю
 */
data class ProgramPromocodeJoin(

    var promocodeId: String = "-1000",
    var programId: String = "-1000",

    var promoTitle: String = "",
    var promoShortDescription: String =  "",
    var promoFullDescription: String =  "",
    var promocode: String = "",

    var promoDateTo: Long = 0,

    var name : String = "",
    var isOneRate: Boolean = true,
    var rateMaxSize: String = "",
    var isRateMaxPercent: Boolean = true,
    var keywords: String = "",

    var logo: String? = "",
    var isMobileTrafficAllowed: Boolean = false
) : DBAppDataJoin() {

    companion object {

        /**
         * Table name for these joined rows, declared const so it is a compile-time constant.
         */
        const val DB_TABLE_NAME = "join_program_promocode"
    }
}
