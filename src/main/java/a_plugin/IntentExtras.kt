package a_plugin

import android.content.Intent
import android.os.Parcelable

object IntentExtras {
    /** The recipe of a scaling screen's intent (its RecipeScalingArgs under "action data"), or null. */
    fun getRecipeId(intent: Intent): String? =
        (intent.getParcelableExtra<Parcelable>("action data") as? RecipeScalingArgs)?.recipeId

    /** The compatible versions of a versions screen's intent (the DetailId text of "action data", "TM5, TM6"), or null. */
    fun getCompatibleVersions(intent: Intent): String? =
        (intent.getParcelableExtra<Parcelable>("action data") as? DetailId)?.id
}
