/*
 * Maps one program record to the Room table "program", one column per constructor property. The
 * column names are string constants in the companion, so queries can use the same text the
 * annotations use. Every property has a default, so a record can be built empty and filled field
 * by field.
 */
package ru.evdenix.cashback.bonus.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Kept file-private and exposed as DB_FIELD_PROGRAM_ID. The id property has no ColumnInfo, so Room
 * names that column after the property, and this text must stay equal to "id".
 */
private const val DB_FIELD_ID = "id"

/**
 * Only logo, mainCategory and backgroundImage are nullable, so only those columns accept NULL. The
 * other columns are non-null and take their defaults, such as "-1000" for id, when a caller omits
 * them.
 */
@Entity(tableName = DBProgram.DB_TABLE_NAME)
data class DBProgram(
    @PrimaryKey var id: String = "-1000",
    @ColumnInfo(name = DB_FIELD_PROGRAM_TYPE) var type: String = "",
    @ColumnInfo(name = DB_FIELD_PROGRAM_INFO_NAME) var name: String = "",
    @ColumnInfo(name = DB_FIELD_PROGRAM_INFO_NO_CASHBACK) var noCashback: Boolean = false,
    @ColumnInfo(name = DB_FIELD_PROGRAM_INFO_IS_MOBILE_TRAFFIC_ALLOWED) var isMobileTrafficAllowed: Boolean =
        false,
    @ColumnInfo(name = DB_FIELD_PROGRAM_INFO_IS_ONE_RATE) var isOneRate: Boolean = true,
    @ColumnInfo(name = DB_FIELD_PROGRAM_INFO_RATE_MAX_SIZE) var rateMaxSize: Double = 0.0,
    @ColumnInfo(name = DB_FIELD_PROGRAM_INFO_IS_RATE_MAX_PERCENT) var isRateMaxPercent: Boolean = true,
    @ColumnInfo(name = DB_FIELD_PROGRAM_INFO_URI_CODE) var uriCode: String = "",
    @ColumnInfo(name = DB_FIELD_PROGRAM_INFO_SHORT_DESCRIPTION) var shortDescription: String = "",
    @ColumnInfo(name = DB_FIELD_PROGRAM_INFO_KEYWORDS) var keywords: String = "",
    @ColumnInfo(name = DB_FIELD_PROGRAM_INFO_LOGO) var logo: String? = "",
    @ColumnInfo(name = DB_FIELD_PROGRAM_INFO_MAIN_CATEGORY) var mainCategory: String? = "",
    @ColumnInfo(name = DB_FIELD_PROGRAM_INFO_BACKGROUND_IMAGE) var backgroundImage: String? = "",
    @ColumnInfo(name = DB_FIELD_PROGRAM_INFO_TITLE) var title: String = "",
    @ColumnInfo(name = DB_FIELD_LINKS_SELF) var selfLink: String = "",
    @ColumnInfo(name = DB_FIELD_LINKS_RELATED) var relatedLink: String = "",
    @ColumnInfo(name = DB_FIELD_CURRENCY_SIGN) var currencySign: String = ""
) {
    // These are compile-time constants because annotation arguments must be constants. Editing one
    // renames a stored column.
    companion object {
        const val DB_TABLE_NAME = "program"

        const val DB_FIELD_PROGRAM_ID = DB_FIELD_ID

        const val DB_FIELD_PROGRAM_TYPE = "type"

        const val DB_FIELD_PROGRAM_INFO_NAME = "name"
        const val DB_FIELD_PROGRAM_INFO_NO_CASHBACK = "noCashback"
        const val DB_FIELD_PROGRAM_INFO_IS_MOBILE_TRAFFIC_ALLOWED = "isMobileTrafficAllowed"
        const val DB_FIELD_PROGRAM_INFO_URI_CODE = "uriCode"
        const val DB_FIELD_PROGRAM_INFO_SHORT_DESCRIPTION = "shortDescription"
        const val DB_FIELD_PROGRAM_INFO_KEYWORDS = "keywords"
        const val DB_FIELD_PROGRAM_INFO_LOGO = "logo"
        const val DB_FIELD_PROGRAM_INFO_MAIN_CATEGORY = "mainCategory"
        const val DB_FIELD_PROGRAM_INFO_BACKGROUND_IMAGE = "backgroundImage"
        const val DB_FIELD_PROGRAM_INFO_TITLE = "title"
        const val DB_FIELD_PROGRAM_INFO_IS_ONE_RATE = "isOneRate"
        const val DB_FIELD_PROGRAM_INFO_RATE_MAX_SIZE = "rateMaxSize"
        const val DB_FIELD_PROGRAM_INFO_IS_RATE_MAX_PERCENT = "isRateMaxPercent"

        /**
         * The link properties selfLink and relatedLink are stored under the shorter column names
         * self and related.
         */
        const val DB_FIELD_LINKS_SELF = "self"
        const val DB_FIELD_LINKS_RELATED = "related"

        const val DB_FIELD_CURRENCY_SIGN = "currencySign"

        const val DB_FIELD_PROGRAM_SORT = "sort"
    }
}
