package ru.evdenix.cashback.bonus.domain.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One payout step: label titles the screen, full_label asks for a choice, and nodes are the
 * choices. Parcelable, so it travels in fragment arguments.
 */
data class PayNodesPresentModel(
    val commissionInfo: String,
    val full_label: String,
    val label: String,
    val formOfPaymentIcon: String?,
    val nodes: MutableList<Node>?
) : Parcelable {
    /**
     * Reads must follow the exact order writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.createTypedArrayList(Node.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(commissionInfo)
        parcel.writeString(full_label)
        parcel.writeString(label)
        parcel.writeString(formOfPaymentIcon)
        parcel.writeTypedList(nodes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayNodesPresentModel> {
        override fun createFromParcel(parcel: Parcel): PayNodesPresentModel {
            return PayNodesPresentModel(parcel)
        }

        override fun newArray(size: Int): Array<PayNodesPresentModel?> {
            return arrayOfNulls(size)
        }
    }
}
