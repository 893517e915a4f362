/*
 * Parcelable snapshot of separately loaded recipe data: notes, user rating, aggregate rating,
 * alternatives, serving size variants and campaign, several paired with their own loaded flag. The
 * defaults describe an empty, not-yet-loaded state.
 */
package a_plugin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecipeAsyncDataUIModel(
    val notesViewModel: NotesState = NotesState(),
    val userRating: Int = 0,
    val isUserRatingLoaded: Boolean = false,
    val aggregatedRecipeRating: AggregatedRecipeRating? = null,
    val alternativeRecipes: List<RecipeSummary>? = null,
    val isAlternativeRecipesLoaded: Boolean = false,
    val variantList: List<ServingSizeVariantViewModel>? = null,
    val isServingSizeLoaded: Boolean = false,
    val isXPressBowlCluster: Boolean = false,
    val campaignViewModel: CampaignViewModel? = null,
    val isCampaignLoaded: Boolean = false,
) : Parcelable
