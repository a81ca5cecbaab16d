/*
 * Holds a chapter title and content plus a mutable unlock flag, and sends them through a Parcel.
 * writeToParcel and the Parcel constructor must use the same order: title, content, then the flag
 * as one byte.
 */
package oms.mmc.ziwei.course.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * @desc 章节模型
 */
data class ChaperEntity(val title:String?, val content:String?) : Parcelable{
    /**
     * Because this is declared outside the constructor, the data class equals, hashCode and copy
     * ignore it.
     */
    var isUnlocked : Boolean = false


    constructor(parcel: Parcel) : this(parcel.readString(),parcel.readString()){
        isUnlocked = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeByte(if (isUnlocked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<ChaperEntity> {
        override fun createFromParcel(parcel: Parcel): ChaperEntity {
            return ChaperEntity(parcel)
        }

        override fun newArray(size: Int): Array<ChaperEntity?> {
            return arrayOfNulls(size)
        }
    }
}
