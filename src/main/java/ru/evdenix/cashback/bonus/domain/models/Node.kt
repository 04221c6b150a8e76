package ru.evdenix.cashback.bonus.domain.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A pay node; an empty targetId means the node leads to a further list of nodes.
 */
data class Node(
    val id: String,
    val name: String,
    val targetId: String,
    val image: String
) : Parcelable {
    /**
     * Reads must follow the exact order writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(targetId)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Node> {
        override fun createFromParcel(parcel: Parcel): Node {
            return Node(parcel)
        }

        override fun newArray(size: Int): Array<Node?> {
            return arrayOfNulls(size)
        }
    }
}
