/*
 * Carries difficulty, preparation and cooking RecipeDurations and a ServingSize through Android
 * Parcels. writeToParcel and createFromParcel must keep the same order: a presence flag with
 * difficulty, the two durations, then the serving size's own fields.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

data class StatsViewModel(
    val difficulty: Int?,
    val preparationTime: RecipeDuration?,
    val cookingTime: RecipeDuration?,
    val servingSizeViewModel: ServingSize
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a null difficulty and 1 precedes a value, so difficulty 3 writes 1
        // then 3; the reader checks this flag before reading.
        if (difficulty == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(difficulty)
        }
        // writeParcelable records the class with each value and handles null itself, which is why
        // reading back needs a class loader.
        dest.writeParcelable(preparationTime, flags)
        dest.writeParcelable(cookingTime, flags)
        // Written without any header, so it must be read with ServingSize.CREATOR at exactly this
        // position.
        servingSizeViewModel.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<StatsViewModel> {
        override fun createFromParcel(parcel: Parcel): StatsViewModel {
            return StatsViewModel(
                difficulty = if (parcel.readInt() == 0) null else parcel.readInt(),
                preparationTime = parcel.readParcelable(StatsViewModel::class.java.classLoader),
                cookingTime = parcel.readParcelable(StatsViewModel::class.java.classLoader),
                servingSizeViewModel = ServingSize.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<StatsViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
