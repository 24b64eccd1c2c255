/*
 * Holds one list item: a frame (position and size as floats, defaulting to a 1920x1080 frame at
 * the origin), an image string, a name and a delete flag. It is Parcelable, so lists of it can
 * travel as intent extras. writeToParcel and createFromParcel must use the same order: four
 * floats, two strings, then the flag.
 */
package com.jalriza.dibbling.ui.activity

import android.os.Parcel
import android.os.Parcelable

data class ThumBean(var x: Float = 0f,
               var y: Float = 0f,
               var w: Float = 1920f,
               var h: Float = 1080f,
               var img: String = "",
               var name: String = "",
               var isDeleteStatus: Boolean = false) :Parcelable {
    companion object CREATOR : Parcelable.Creator<ThumBean> {
        override fun createFromParcel(parcel: Parcel): ThumBean {
            return ThumBean(
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ThumBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(p: Parcel?, flags: Int) {
        p!!.writeFloat(x)
        p.writeFloat(y)
        p.writeFloat(w)
        p.writeFloat(h)
        p.writeString(img)
        p.writeString(name)
        // The flag is stored as 1 or 0 and read back as "not zero".
        p.writeInt(if (isDeleteStatus) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
