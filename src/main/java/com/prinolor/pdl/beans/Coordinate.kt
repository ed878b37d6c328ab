/*
 * A map point that travels through a Parcel as two doubles. The Parcel constructor reads them back
 * in the same order that writeToParcel writes them.
 */
package com.prinolor.pdl.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * A point on the map; Address carries one through its Parcelable code.
 */
data class Coordinate(
    val latitude: Double,
    val longitude: Double
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    )

    /**
     * Changing the order of these writes without changing the constructor's reads would swap
     * latitude and longitude.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        // No file descriptors are carried, so no content flags are set.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Coordinate> {
        override fun createFromParcel(parcel: Parcel): Coordinate {
            return Coordinate(parcel)
        }

        override fun newArray(size: Int): Array<Coordinate?> {
            return arrayOfNulls(size)
        }
    }
}
