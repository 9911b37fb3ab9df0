package com.calralix.myhome.rent.extension

import android.os.Bundle
import android.os.Parcel

/** The size of this bundle once written to a Parcel, as it is when saved across processes. */
fun Bundle.getBundleSizeInBytes(): Int {
    val parcel = Parcel.obtain()
    return try {
        parcel.writeBundle(this)
        parcel.dataSize()
    } finally {
        parcel.recycle()
    }
}

val Bundle.bundleSizeInBytes: Int
    @JvmName("bundleSizeInBytes") get() = getBundleSizeInBytes()
