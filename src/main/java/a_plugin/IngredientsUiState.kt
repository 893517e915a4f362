/*
 * Carries one row of the ingredient list across a Parcel: writeToParcel puts the fields in
 * constructor order and CREATOR reads them back in that same order. The alternative ingredient
 * [sub] is itself an IngredientsUiState, so a row with an alternative is written recursively
 * through writeParcelable.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of the recipe's ingredient list: a group's title (CATEGORY) or an ingredient (ITEM) with
 * its amount ([description]), unit ([measure]), preparation and the alternative ingredient ([sub]).
 */
data class IngredientsUiState(
    val title: String,
    val description: Duration2? = null,
    val measure: String = "",
    val preparation: String = "",
    val itemType: IngredientItemType,
    val sub: IngredientsUiState? = null,
    val optional: Boolean,
    val imageUrl: String? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeParcelable(description, flags)
        parcel.writeString(measure)
        parcel.writeString(preparation)
        // The type goes by its name and comes back through valueOf, so renaming a constant breaks
        // it while reordering does not.
        parcel.writeString(itemType.name)
        parcel.writeParcelable(sub, flags)
        // Written as 1 or 0; the reader takes any nonzero int as true.
        parcel.writeInt(if (optional) 1 else 0)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IngredientsUiState> {
        /**
         * Reads must follow the write order exactly. description and sub come back through this
         * class's loader and may be null, as imageUrl may; the other texts are asserted non-null.
         */
        override fun createFromParcel(parcel: Parcel) = IngredientsUiState(
            parcel.readString()!!,
            parcel.readParcelable(IngredientsUiState::class.java.classLoader),
            parcel.readString()!!,
            parcel.readString()!!,
            IngredientItemType.valueOf(parcel.readString()!!),
            parcel.readParcelable(IngredientsUiState::class.java.classLoader),
            parcel.readInt() != 0,
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<IngredientsUiState?> = arrayOfNulls(size)
    }
}
