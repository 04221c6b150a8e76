/*
 * Holds one user sale record: its order and program, several timestamps, money values, status and
 * basket items, with defaults for every property. The companion object names the "user_sale" table
 * and the columns for these properties.
 */
package ru.evdenix.cashback.bonus.data.db.entity

data class DBUserSale(
    var saleId: String = "-1000",
    var orderId: String = "",
    var programId: Long = 0L,
    var programLogoPath: String = "",
    var saleStamp: Long = 0L,
    var approveStamp: Long = 0L,
    var moneyStamp: Long = 0L,
    var updateStamp: Long = 0L,
    var amount: String = "",
    var amountCurrencySign: String = "",
    var cashback: String = "",
    var cashbackCurrencySign: String = "",
    var cashbackRate: String = "",
    var cashbackRateType: String = "",
    var statusId: Long = 0L,
    var listBasket: List<DBUserSaleBasket> = listOf()
) : DBIncludedEntity() {


    companion object {
        const val DB_TABLE_NAME = "user_sale"
        /**
         * Each column name below equals the name of the property it maps.
         */
        const val DB_FIELD_USER_SALE_ORDER_ID = "orderId"
        const val DB_FIELD_USER_SALE_PROGRAM_ID = "programId"
        const val DB_FIELD_USER_SALE_PROGRAM_LOGO_PATH = "programLogoPath"
        const val DB_FIELD_USER_SALE_STAMP = "saleStamp"
        const val DB_FIELD_USER_SALE_APPROVE_STAMP = "approveStamp"
        const val DB_FIELD_USER_SALE_UPDATE_STAMP = "updateStamp"
        const val DB_FIELD_USER_SALE_MONEY_STAMP = "moneyStamp"
        const val DB_FIELD_USER_SALE_AMOUNT = "amount"
        const val DB_FIELD_USER_SALE_AMOUNT_CUR_SIGN = "amountCurrencySign"
        const val DB_FIELD_USER_SALE_CASHBACK = "cashback"
        const val DB_FIELD_USER_SALE_CASHBACK_CUR_SIGN = "cashbackCurrencySign"
        const val DB_FIELD_USER_SALE_CASHBACK_RATE = "cashbackRate"
        const val DB_FIELD_USER_SALE_CASHBACK_RATE_TYPE = "cashbackRateType"
        const val DB_FIELD_USER_SALE_STATUS_ID = "statusId"
    }

}
