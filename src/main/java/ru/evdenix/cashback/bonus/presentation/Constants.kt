/*
 * Holds phone-input and web-page constants: phone masks built from the country code and the "+"
 * prefix, the characters a phone field accepts, and relative page paths.
 */
package ru.evdenix.cashback.bonus.presentation

object Constants {

    const val DEFAULT_COUNTRY_CODE = "7"
    const val PREFIX_PHONE_CODE = "+"
    const val DEFAULT_COUNTRY_CODE_WITH_PREFIX = PREFIX_PHONE_CODE + DEFAULT_COUNTRY_CODE
    /**
     * Covers every character the formatted masks can produce: digits, plus, hyphen, parentheses
     * and space.
     */
    const val DIGITS_KEY_LISTENER = "1234567890+-() "
    const val RUSSIA_PHONE_FORMAT = "$DEFAULT_COUNTRY_CODE ([000]) [000]-[00]-[00]"
    /**
     * Same mask as RUSSIA_PHONE_FORMAT with a leading "+", giving "+7 (...)".
     */
    const val RUSSIA_PHONE_FORMAT2 = "${PREFIX_PHONE_CODE}$DEFAULT_COUNTRY_CODE ([000]) [000]-[00]-[00]"

    /**
     * One entry per leading digit except 7, so a number starting with 7 matches only the Russian
     * mask.
     */
    val AFFINE_FORMATS = listOf(
        //list of phone formats except Russian(7)
        "0[00000000000000000000]",
        "1[00000000000000000000]",
        "2[00000000000000000000]",
        "3[00000000000000000000]",
        "4[00000000000000000000]",
        "5[00000000000000000000]",
        "6[00000000000000000000]",
        "8[00000000000000000000]",
        "9[00000000000000000000]"
    )

    /**
     * Prefixed counterparts of AFFINE_FORMATS, matching the style of RUSSIA_PHONE_FORMAT2.
     */
    val AFFINE_FORMATS2 = listOf(
        "${PREFIX_PHONE_CODE}0[00000000000000000000]",
        "${PREFIX_PHONE_CODE}1[00000000000000000000]",
        "${PREFIX_PHONE_CODE}2[00000000000000000000]",
        "${PREFIX_PHONE_CODE}3[00000000000000000000]",
        "${PREFIX_PHONE_CODE}4[00000000000000000000]",
        "${PREFIX_PHONE_CODE}5[00000000000000000000]",
        "${PREFIX_PHONE_CODE}6[00000000000000000000]",
        "${PREFIX_PHONE_CODE}8[00000000000000000000]",
        "${PREFIX_PHONE_CODE}9[00000000000000000000]"
    )

    /**
     * Relative paths, each with the m=1 query; the last two add a fragment pointing into a section
     * of the agreement page.
     */
    const val ABOUT_LINK = "/about?m=1"
    const val HELP_LINK = "/help?m=1"
    const val AGREEMENT_LINK = "/agreement?m=1"
    const val TERMS_AND_CONDITIONS_LINK = "/agreement/?m=1#terms-and-conditions"
    const val AGREEMENT_EULA_LINK = "/agreement/?m=1#eula"

    // Путь к описанию кешбэка из AliExpress
    const val ALI_CASHBACK_INFO_PATH = "/mobile_info/?android"
}
