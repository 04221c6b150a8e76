/*
 * Describes a program with its name, keywords, rate settings, logo path and currency sign, and
 * makes it Parcelable. Every field has a default, and isFavorite is the only mutable one.
 * writeToParcel and the Parcel constructor must handle the fields in the same order and encoding,
 * or reads shift onto the wrong fields.
 */
package ru.evdenix.cashback.bonus.domain.models

import android.os.Parcel
import android.os.Parcelable

data class DomainProgram(
    val id: Int = 0,
    var isFavorite: Boolean = false,
    val name: String = "",
    val keywords: String = "",
    val isOneRate: Boolean = true,
    val isRateMaxPercent: Boolean = true,
    val rateMaxSize: String = "",
    val logoPath: String = "",
    val isMobileTrafficAllowed: Boolean = false,
    val currencySign: String = ""
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes, and a null string becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // Booleans travel as bytes: true writes 1, and any non-zero byte reads back as true.
        parcel.writeByte(if (isFavorite) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(keywords)
        parcel.writeByte(if (isOneRate) 1 else 0)
        parcel.writeByte(if (isRateMaxPercent) 1 else 0)
        parcel.writeString(rateMaxSize)
        parcel.writeString(logoPath)
        parcel.writeByte(if (isMobileTrafficAllowed) 1 else 0)
        parcel.writeString(currencySign)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DomainProgram> {
        override fun createFromParcel(parcel: Parcel): DomainProgram {
            return DomainProgram(parcel)
        }

        override fun newArray(size: Int): Array<DomainProgram?> {
            return arrayOfNulls(size)
        }
    }
}
