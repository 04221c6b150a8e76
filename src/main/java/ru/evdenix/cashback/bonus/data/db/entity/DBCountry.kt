/*
 * Maps one row of the Room table "countries" to a mutable data class with a text primary key and
 * three text columns. Unlike the neighbouring entities, it does not extend DBIncludedEntity.
 */
package ru.evdenix.cashback.bonus.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DBCountry.DB_TABLE_NAME)
data class DBCountry(
    @PrimaryKey
    var id: String = "-1000",
    @ColumnInfo(name = DB_FIELD_COUNTRIES_LABEL)
    var countryLabel: String = "",
    @ColumnInfo(name = DB_FIELD_COUNTRIES_SHORT_NAME)
    var countryShortName: String = "",
    @ColumnInfo(name = DB_FIELD_COUNTRIES_PHONE_CODE)
    var countryPhoneCode: String = ""
) {
    companion object {
        const val DB_TABLE_NAME = "countries"
        const val DB_FIELD_COUNTRIES_LABEL = "label"
        const val DB_FIELD_COUNTRIES_SHORT_NAME = "shortName"
        const val DB_FIELD_COUNTRIES_PHONE_CODE = "phoneCode"
    }
}
