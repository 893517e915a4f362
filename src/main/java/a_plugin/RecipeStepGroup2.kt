/*
 * Parcelable group of recipe steps with an optional title, written and read as title, then step
 * count, then each step.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

data class RecipeStepGroup2(
  val title: String?,
  val recipeSteps: List<RecipeStep2>
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    // The count lets createFromParcel read back exactly that many steps, for example 2 followed by
    // two step records, so both methods must keep this order.
    parcel.writeInt(recipeSteps.size)
    recipeSteps.forEach { it.writeToParcel(parcel, flags) }
  }

  override fun describeContents() = 0

  override fun toString(): String = "RecipeStepGroupViewModel(title=$title, recipeSteps=$recipeSteps)"

  companion object CREATOR : Parcelable.Creator<RecipeStepGroup2> {
    override fun createFromParcel(parcel: Parcel): RecipeStepGroup2 {
      val title = parcel.readString()
      val size = parcel.readInt()
      val recipeSteps =
        ArrayList<RecipeStep2>(size).apply {
          repeat(size) { add(RecipeStep2.CREATOR.createFromParcel(parcel)) }
        }
      return RecipeStepGroup2(title, recipeSteps)
    }

    override fun newArray(size: Int): Array<RecipeStepGroup2?> = arrayOfNulls(size)
  }
}
