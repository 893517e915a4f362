/*
 * Restores `ParcelEnum` constants from a parcel by their stored name.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

/**
 * 从 Parcel 中按名称读取 ParcelEnum 枚举值。
 */
class EnumParcelCreator : Parcelable.Creator<ParcelEnum> {

    /**
     * A missing name fails `!!`; an unknown name makes `valueOf` throw.
     */
    override fun createFromParcel(parcel: Parcel): ParcelEnum {
        return ParcelEnum.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<ParcelEnum?> {
        return arrayOfNulls(size)
    }
}
