/*
 * Stores a postal address with its id, county, default flag, contact details and coordinate, and
 * implements Parcelable so Android can carry it inside a Parcel. writeToParcel writes the fields
 * in one fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.prinolor.pdl.beans

import android.os.Parcel
import android.os.Parcelable

data class Address (
    var id: Int = -1,
    var countyId: Int = -1,
    var setDefault: Boolean = false,
    var detailedAddress: String ?,
    var name: String ?,
    var phone: String ?,
    var fullAddressIntro: String ?= null,
    var coordinate: Coordinate = Coordinate(0.0,0.0)
) : Parcelable {

    /**
     * The read order must match writeToParcel exactly. The `!!` throws if the coordinate comes
     * back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable<Coordinate>(Coordinate::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeInt(countyId)
            // The boolean goes into the parcel as one byte, 1 or 0.
            writeByte(if (setDefault) 1 else 0)
            writeString(detailedAddress)
            writeString(name)
            writeString(phone)
            writeString(fullAddressIntro)
            writeParcelable(coordinate, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable mechanism rebuilds Address instances through this CREATOR companion.
     */
    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(parcel)
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

}
