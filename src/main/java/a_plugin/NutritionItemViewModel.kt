/*
 * Holds a quantity and optional nutrient amounts, each as a number paired with a unit string, and
 * makes them Parcelable. writeToParcel writes every pair as a Serializable in declaration order,
 * and CREATOR reads them back in that same order. An absent nutrient is written as null and read
 * back as null.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

data class NutritionItemViewModel(
    val quantity: Pair<Float, String>,
    val kj: Pair<Float, String>?,
    val kcal: Pair<Float, String>?,
    val protein: Pair<Float, String>?,
    val fibre: Pair<Float, String>?,
    val fat: Pair<Float, String>?,
    val cholesterol: Pair<Float, String>?,
    val saturatedFat: Pair<Float, String>?,
    val dietaryFibre: Pair<Float, String>?,
    val sodium: Pair<Float, String>?,
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the constructor argument order in createFromParcel. Adding,
     * removing or reordering a field without changing both would assign values to the wrong
     * nutrients.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(quantity)
        dest.writeSerializable(kj)
        dest.writeSerializable(kcal)
        dest.writeSerializable(protein)
        dest.writeSerializable(fibre)
        dest.writeSerializable(fat)
        dest.writeSerializable(cholesterol)
        dest.writeSerializable(saturatedFat)
        dest.writeSerializable(dietaryFibre)
        dest.writeSerializable(sodium)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NutritionItemViewModel> =
            object : Parcelable.Creator<NutritionItemViewModel> {
                override fun createFromParcel(parcel: Parcel): NutritionItemViewModel {
                    // Values are read positionally; quantity is cast as non-null, while every
                    // nutrient may come back null.
                    return NutritionItemViewModel(
                        parcel.readSerializable() as Pair<Float, String>,
                        parcel.readSerializable() as Pair<Float, String>?,
                        parcel.readSerializable() as Pair<Float, String>?,
                        parcel.readSerializable() as Pair<Float, String>?,
                        parcel.readSerializable() as Pair<Float, String>?,
                        parcel.readSerializable() as Pair<Float, String>?,
                        parcel.readSerializable() as Pair<Float, String>?,
                        parcel.readSerializable() as Pair<Float, String>?,
                        parcel.readSerializable() as Pair<Float, String>?,
                        parcel.readSerializable() as Pair<Float, String>?,
                    )
                }

                // Required by the Parcelable contract for creating typed arrays; the slots start
                // as null.
                override fun newArray(size: Int): Array<NutritionItemViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
