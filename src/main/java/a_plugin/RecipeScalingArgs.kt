package a_plugin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The created recipe whose scaling page ACTION_START_CUSTOMER_RECIPES_RECIPE_SCALING opens. */
@Parcelize
data class RecipeScalingArgs(val recipeId: String) : Parcelable
