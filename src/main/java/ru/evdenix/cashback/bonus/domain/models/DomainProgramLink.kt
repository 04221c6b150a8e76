/*
 * Describes a program link and makes it Parcelable so it can pass between Android components. The
 * parcel constructor must read fields in the same order writeToParcel writes them.
 */
package ru.evdenix.cashback.bonus.domain.models

import android.os.Parcel
import android.os.Parcelable

data class DomainProgramLink(
    val id: Int = 0,
    val verifyRequired:String ="none",
    val priority: Int = 0,
    val title:String = "",
    val text:String = "",
    val packageUrl:String? = "",
    val packageName:String? = "",
    val openType:String? = ""
): Parcelable{
    /**
     * The first three strings read as null fall back to empty. The last three stay nullable and
     * keep null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {

    }

    /**
     * Nullable strings are written as they are, so the constructor can restore null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(verifyRequired)
        parcel.writeInt(priority)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(packageUrl)
        parcel.writeString(packageName)
        parcel.writeString(openType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds instances through this companion named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<DomainProgramLink> {
        override fun createFromParcel(parcel: Parcel): DomainProgramLink {
            return DomainProgramLink(parcel)
        }

        override fun newArray(size: Int): Array<DomainProgramLink?> {
            return arrayOfNulls(size)
        }
    }
}
