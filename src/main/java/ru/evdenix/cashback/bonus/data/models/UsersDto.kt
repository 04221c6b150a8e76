/*
 * Models a users payload: a list of user data objects and a list of included records, bound by
 * SerializedName to the data and included keys. The constants after the class are file-private and
 * hold key strings grouped by heading for user info, clicks, earned and payouted cashback, sales,
 * payouts, notifications, delivery countries, tickets and balance.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

import ru.evdenix.cashback.bonus.data.response.ApiIncluded

/**
 * Both lists default to empty when the constructor is called without them, but the types stay
 * nullable, so readers must still handle null.
 */
class UsersDto(
    @SerializedName(JSON_DATA)
    val data: List<ApiUserData>? = emptyList(),
    @SerializedName(JSON_INCLUDED)
    val included: List<ApiIncluded>? = emptyList()
)

/**
 * JSON_DATA shares its name with the constant in UserExistsInfoDto.kt without a clash, since a
 * private top-level declaration is visible only in its own file.
 */
private const val JSON_DATA = "data"

private const val JSON_INCLUDED = "included"

//Data
private const val JSON_USER_DATA_ID = "id"
private const val JSON_USER_DATA_TYPE = "type"
private const val JSON_USER_DATA_INFO = "attributes"
private const val JSON_USER_DATA_RS = "relationships"

private const val JSON_USED_DATA_LINKS = "links"

//Data Info
private const val JSON_USER_INFO_EMAIL = "email"
private const val JSON_USER_INFO_LOGIN = "login"
private const val JSON_USER_INFO_NICKNAME = "nickname"
private const val JSON_USER_INFO_EMAIL_APPROVED = "emailApproved"
private const val JSON_USER_INFO_AVATAR_PATH = "avatarPath"
private const val JSON_USER_INFO_PHONE = "phone"
private const val JSON_USER_INFO_IS_ADMIN = "isAdmin"
private const val JSON_USER_INFO_HAS_PASSWORD = "hasPassword"
private const val JSON_USER_INFO_FROM_SOCNET = "fromSocNet"


//Data Click
private const val JSON_USER_ATTR_CLICK_LOGO_URL = "logoURL"
/**
 * The click group uses the key programId, which is defined again for sales below; each constant is
 * separate, so changing one leaves the other unchanged.
 */
private const val JSON_USER_ATTR_CLICK_STAMP = "clickStamp"
private const val JSON_USER_ATTR_CLICK_PROGRAM_ID = "programId"

//Data Earned
private const val JSON_ATTR_USER_EARNED = "earnedCashback"

//Data Payouted
private const val JSON_ATTR_USER_PAYOUTED = "payoutedCashback"

/**
 * Sales keys begin here without a heading; amount and statusId recur in the payout group, and
 * statusId again for tickets, each under its own constant.
 */
private const val JSON_USER_ATTR_SALES_AMOUNT = "amount"
private const val JSON_USER_ATTR_SALES_AMOUNT_CURRENCY_SIGN = "amountCurrencySign"
private const val JSON_USER_ATTR_SALES_CASHBACK = "cashback"
private const val JSON_USER_ATTR_SALES_CASHBACK_RATE = "cashbackRate"
private const val JSON_USER_ATTR_SALES_CASHBACK_CURRENCY_SIGN = "cashbackCurrencySign"
private const val JSON_USER_ATTR_SALES_CASHBASK_RATE_TYPE = "cashbackRateType"
private const val JSON_USER_ATTR_SALES_SALES_STAMP = "saleStamp"
private const val JSON_USER_ATTR_SALES_MONEY_STAMP = "moneyStamp"
private const val JSON_USER_ATTR_SALES_ORDER_ID = "orderId"
private const val JSON_USER_ATTR_SALES_PROGRAM_LOGO_PATH = "programLogoPath"
private const val JSON_USER_ATTR_SALES_PROGRAM_ID = "programId"
private const val JSON_USER_ATTR_SALES_STATUS_ID = "statusId"
private const val JSON_USER_ATTR_SALES_UPDATE_STAMP = "updateStamp"
private const val JSON_USER_ATTR_SALES_APPROVE_STAMP = "approveStamp"
private const val JSON_USER_ATTR_SALES_BACKET = "basket"

//Data Payouts
private const val JSON_USER_ATTR_PAYOUT_AMOUNT = "amount"
private const val JSON_USER_ATTR_PAYOUT_STATUS_ID = "statusId"
private const val JSON_USER_ATTR_PAYOUT_TARGET_ID = "targetId"
private const val JSON_USER_ATTR_PAYOUT_STAMP = "payoutStamp"
private const val JSON_USER_ATTR_PAYOUT_ACCOUNT = "account"
private const val JSON_USER_ATTR_PAYOUT_PAY_FIELDS = "payFields"
private const val JSON_USER_ATTR_PAYOUT_COMMISSION = "commission"

//Data Notify
private const val JSON_USER_ATTR_NOFIFY_DATA_STAMP = "dateStamp"
private const val JSON_USER_ATTR_NOFIFY_BODY = "body"
private const val JSON_USER_ATTR_NOFIFY_TITLE = "title"
private const val JSON_USER_ATTR_NOFIFY_IS_READED = "isReaded"

//Data Delivery Country

private const val JSON_ATTR_USER_DEL_COUNTRY_LABEL = "label"
private const val JSON_ATTR_USER_DEL_COUNTRY_SHORT_NAME = "shortName"

//Ticket

private const val JSON_USER_ATTR_TICKET_FIELDS = "ticketFields"
/**
 * field_id and value are snake-case and match TicketField's property names, unlike the camelCase
 * ticket keys around them.
 */
private const val JSON_ATTR_TICKET_FIELD_ID = "field_id"
private const val JSON_ATTR_TICKET_FIELD_VALUE = "value"
private const val JSON_USER_ATTR_TICKET_CREATE_STAMP = "createStamp"
private const val JSON_USER_ATTR_TICKET_LAST_MESSAGE = "lastMessage"
private const val JSON_USER_ATTR_TICKET_LAST_USER_MESSAGE = "lastMessageFromUser"
private const val JSON_USER_ATTR_TICKET_STATUS_ID = "statusId"
private const val JSON_USER_ATTR_TICKET_THEME_ID = "themeId"

//Balance
private const val JSON_USER_ATTR_BALANCE_AVAILABLE = "available"
/**
 * Balance keys match the property names of UserBalanceAttributesDto, available and waiting.
 */
private const val JSON_USER_ATTR_BALANCE_WAITING = "waiting"
