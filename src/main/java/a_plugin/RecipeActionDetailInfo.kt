/*
 * Parcelable holder for a recipe action: a required recipe id plus optional title, source,
 * deeplink, rating and planned date, all strings.
 */
package a_plugin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecipeActionDetailInfo(
    val recipeId: String,
    val recipeTitle: String? = null,
    val recipeSource: String? = null,
    val recipeDeeplink: String? = null,
    val rating: String? = null,
    val plannedDate: String? = null
) : Parcelable
