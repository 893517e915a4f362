package a_plugin

import android.net.Uri
import androidx.annotation.StringRes
import java.util.Optional

/** What the recipe details presenter shows on its screen, beside the state it holds itself. */
interface RecipeDetailView : ErrorDisplay {
    fun showMessage(@StringRes textId: Int)

    fun showError(error: Throwable)

    fun showRecipeDetails(recipeDetails: RecipeDetailsUiModel, preview: Boolean, startCookingActionReceived: Boolean, isMyRecipeFlagReceived: Boolean)

    fun showRecommendations(recommendations: Pair<List<RecipeSummary>, List<RecipeSummary>>)

    fun setCampaigns(isCampaignMarketEnabled: Boolean, campaigns: List<Campaign>, countryCode: String)

    fun showRecipeNotes(notes: NotesState)

    fun showRecipeNotesError(error: Throwable)

    fun showRatings(userRating: Optional<Int>, aggregatedRating: AggregatedRecipeRating)

    fun showServingSizes(variants: List<ServingSizeVariantViewModel>)

    fun addRecipeToCookToday(recipeId: String, loadingView: HandleBookmarkCallback?)

    fun finish()

    fun shareRecipe(uri: Uri?, recipeTitle: String, recipeUrl: String)

    fun loadRecipeImage(loadingView: LoadingView, recipeUrl: String, recipeImageUrl: String)
}

/** The recipe detail screen's name for the view its presenter shows on. */
typealias Resolver = RecipeDetailView
