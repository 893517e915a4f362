package a_plugin

import android.os.Parcel
import android.os.Parcelable

/** What the user wanted to do with a recipe when accessories it needs are missing: run once they confirm. */
enum class MissingDevicesAction : Parcelable {
    COOK_TODAY,
    ADD_TO_MY_WEEK,
    ADD_TO_SHOPPING_LIST;

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MissingDevicesAction> {
        override fun createFromParcel(parcel: Parcel): MissingDevicesAction = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<MissingDevicesAction?> = arrayOfNulls(size)
    }
}

/** The recipe detail's name for the action the missing accessory check runs. */
typealias RecipeDetailsPresenterAction = MissingDevicesAction

/** The recipe detail screen's name for the action the missing accessory check runs. */
typealias AccessoryCheckTarget = MissingDevicesAction
