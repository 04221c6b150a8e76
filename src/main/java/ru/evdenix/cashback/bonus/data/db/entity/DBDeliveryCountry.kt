/*
 * Maps one row of the Room table "country" to a data class with an integer primary key and columns
 * for the label, short name and phone code. It extends DBIncludedEntity.
 */
package ru.evdenix.cashback.bonus.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DBDeliveryCountry.DB_TABLE_NAME)
data class DBDeliveryCountry(
    @PrimaryKey
    var id: Int = 0,
    @ColumnInfo(name = DB_FIELD_COUNTRIES_LABEL)
    var countryLabel: String = "",
    @ColumnInfo(name = DB_FIELD_COUNTRIES_SHORT_NAME)
    var countryShortName: String = "",
    @ColumnInfo(name = DB_FIELD_COUNTRIES_PHONE_CODE)
    var countryPhoneCode: String = ""
): DBIncludedEntity() {
    companion object {
        /**
         * The singular name keeps this table apart from the "countries" table of DBCountry,
         * although both tables use the same column names.
         */
        const val DB_TABLE_NAME = "country"
        const val DB_FIELD_COUNTRIES_LABEL = "label"
        const val DB_FIELD_COUNTRIES_SHORT_NAME = "shortName"
        const val DB_FIELD_COUNTRIES_PHONE_CODE = "phoneCode"
    }
}
