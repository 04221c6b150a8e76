/*
 * Describes one row of the user_sale_basket table as a mutable data class. The companion object
 * holds the table name and column names, and each column constant equals the property name it
 * matches.
 */
package ru.evdenix.cashback.bonus.data.db.entity

/**
 * Every property has a default, so an empty instance can be built and filled field by field.
 * Amount, price, quantity and the cashback values are stored as strings, so arithmetic on them
 * needs parsing first.
 */
data class DBUserSaleBasket(
                                    var basketId:            Int     = 0,
                                    var saleId:              String  = "-1000",
                                    var article:             String  = "",
                                    var name:                String  = "",
                                    var amount:              String  = "",
                                    var price:               String  = "",
                                    var quantity:            String  = "",
                                    var cashbackRate:        String  = "",
                                    var cashbackRateType:    String  = "",
                                    var cashback:            String  = "",
                                    var statusId:            Int   = 0) {
    /**
     * A renamed property must also have its constant changed, or the two names drift apart.
     */
    companion object {
        const val DB_TABLE_NAME                 = "user_sale_basket"
        const val DB_FIELD_SALE_ID              = "saleId"
        const val DB_FIELD_SALE_BASKET_ARTICLE  = "article"
        const val DB_FIELD_SALE_BASKET_NAME     = "name"
        const val DB_FIELD_SALE_BASKET_AMOUNT   = "amount"
        const val DB_FIELD_SALE_BASKET_PRICE    = "price"
        const val DB_FIELD_SALE_BASKET_QUANTITY = "quantity"
        const val DB_FIELD_SALE_BASKET_CASHBACK_RATE = "cashbackRate"
        const val DB_FIELD_SALE_BASKET_CASHBACK_RATE_TYPE = "cashbackRateType"
        const val DB_FIELD_SALE_BASKET_CASHBACK = "cashback"
        const val DB_FIELD_SALE_BASKET_STATUS_ID = "statusId"
    }
}
