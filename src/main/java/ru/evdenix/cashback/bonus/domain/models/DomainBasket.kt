/*
 * Basket line item of eight nullable strings, made Parcelable by hand. The Parcel constructor
 * reads the fields back in the same order writeToParcel writes them, and CREATOR calls that
 * constructor, so the framework can rebuild single items and arrays from a Parcel.
 */
package ru.evdenix.cashback.bonus.domain.models

import android.os.Parcel
import android.os.Parcelable

data class DomainBasket(
    val amount: String?,
    val article: String?,
    val cashback: String?,
    val cashbackRate: String?,
    val name: String?,
    val price: String?,
    val quantity: String?,
    val statusId: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * This order must match the constructor's reads; a mismatch shifts values into the wrong
     * fields without any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(article)
        parcel.writeString(cashback)
        parcel.writeString(cashbackRate)
        parcel.writeString(name)
        parcel.writeString(price)
        parcel.writeString(quantity)
        parcel.writeString(statusId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up a static field with that name to unparcel the type.
     */
    companion object CREATOR : Parcelable.Creator<DomainBasket> {
        override fun createFromParcel(parcel: Parcel): DomainBasket {
            return DomainBasket(parcel)
        }

        override fun newArray(size: Int): Array<DomainBasket?> {
            return arrayOfNulls(size)
        }
    }
}
