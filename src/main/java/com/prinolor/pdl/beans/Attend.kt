/*
 * Immutable record that can cross Android component or process boundaries inside a Parcel.
 * writeToParcel emits the fourteen values in declaration order, and the secondary constructor
 * reads them back in that same order, so both must change together.
 */
package com.prinolor.pdl.beans

import android.os.Parcel
import android.os.Parcelable

data class Attend(
    val commissionPrice: Double,
    val createTime: String?,
    val editTime: String?,
    val enable: Boolean,
    val externalId: String?,
    val headUrl: String?,
    val id: Int,
    val language: String?,
    val nickname: String?,
    val order: String?,
    val priority: Int,
    val reductionAmount: Double,
    val userId: Int,
    val version: Int
):Parcelable {
    /**
     * Reads each value in exactly the order writeToParcel wrote it; a string written as null comes
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(commissionPrice)
        parcel.writeString(createTime)
        parcel.writeString(editTime)
        // enable travels as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        parcel.writeByte(if (enable) 1 else 0)
        parcel.writeString(externalId)
        parcel.writeString(headUrl)
        parcel.writeInt(id)
        parcel.writeString(language)
        parcel.writeString(nickname)
        parcel.writeString(order)
        parcel.writeInt(priority)
        parcel.writeDouble(reductionAmount)
        parcel.writeInt(userId)
        parcel.writeInt(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android finds a Parcelable's factory through a static field of that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<Attend> {
        override fun createFromParcel(parcel: Parcel): Attend {
            return Attend(parcel)
        }

        override fun newArray(size: Int): Array<Attend?> {
            return arrayOfNulls(size)
        }
    }
}
