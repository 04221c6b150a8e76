/*
 * Lists request kinds, each paired with a numeric code string from "0" to "8", TYPE_NOT_SET
 * holding "0".
 */
package ru.evdenix.cashback.bonus.data.api

enum class RequestType(val type: String) {
        TYPE_NOT_SET("0"),
        TYPE_FORGOT_PWD_EMAIL("1"),
        TYPE_CURRENT_PHONE("2"),
        TYPE_NEW_PHONE("3"),
        TYPE_CHANGE_MAIL("4"),
        TYPE_PAYOUT("5"),
        TYPE_EMAIL_CODE("6"),
        TYPE_REGISTRATION("7"),
        TYPE_FORGOT_PWD_SMS("8")
    }
