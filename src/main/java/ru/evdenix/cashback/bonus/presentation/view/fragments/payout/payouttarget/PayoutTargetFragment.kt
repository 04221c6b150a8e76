package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.payouttarget

private const val FIELD_CONTENT_TYPE_NUMBER = "number"
private const val FIELD_CONTENT_TYPE_PHONE = "phone"
private const val FIELD_CONTENT_TYPE_DATE = "date"
private const val FIELD_CONTENT_TYPE_STRING = "string"
private const val FIELD_CONTENT_NAME_PART = "amount"

private const val RUSSIA_MASK = "+7 (999) 999-99-99"
private const val DIGITS_KEY_LISTENER =
    " !\"#\$%&\\'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\\\]^_`abcdefghijklmnopqrstuvwxyz{|}~"

/**
 * CONVERT_SYMBOL_TO_MASK_3 is CONVERT_SYMBOL_FROM_MASK_3 wrapped in the first two symbols.
 */
private const val CONVERT_SYMBOL_FROM_MASK_1 = "["
private const val CONVERT_SYMBOL_FROM_MASK_2 = "]"
/**
 * Has the same text as each 9 in RUSSIA_MASK.
 */
private const val CONVERT_SYMBOL_FROM_MASK_3 = "9"
private const val CONVERT_SYMBOL_TO_MASK_3 = "[9]"
