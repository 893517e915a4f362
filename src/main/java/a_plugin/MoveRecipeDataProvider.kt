/*
 * Supplies a value chosen by kind: kind 0 reads the "action data" extra from the activity's
 * intent, giving null if it is absent or not a MoveRecipeData; any other kind delegates to
 * ActivityExtensions.resolveFor.
 */
package a_plugin

import android.os.Parcelable
import com.evromex.android.myrecipes.presentation.list.move.MoveRecipeActivity
import com.evromex.android.myrecipes.presentation.list.move.MoveRecipeData
import kotlin.jvm.functions.Function0

class MoveRecipeDataProvider(
    val activity: MoveRecipeActivity,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                activity.intent.getParcelableExtra<Parcelable?>("action data") as? MoveRecipeData
            }

            else -> {
                ActivityExtensions.resolveFor(activity)
            }
        }
    }
}
