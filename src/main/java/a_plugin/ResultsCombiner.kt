/*
 * Combines seventeen results, given in a fixed order, into one
 * RecipeDetailsPresenter.LoadAdditionalRecipeDataResult through an RxJava Function. Values are
 * read purely by index, so whatever produces the array must supply them in positions 0 to 16
 * exactly as cast below. A value of the wrong type at any index fails with a ClassCastException,
 * and a missing index fails with an index error.
 */
package a_plugin

import io.reactivex.rxjava3.functions.Function

object ResultsCombiner : Function<Array<Any>, RecipeDetailsPresenter.LoadAdditionalRecipeDataResult> {
    override fun apply(t: Array<Any>): RecipeDetailsPresenter.LoadAdditionalRecipeDataResult {
        // Viewed as nullable elements only for reading; a null at a non-null cast such as Boolean
        // still fails.
        var results = t as Array<Any?>
        val bookmarked = results[0] as Boolean
        val isRecipePreview = results[1] as Boolean
        val areRecipeVariantsEnabled = results[2] as Boolean
        val isRecipeScalingAvailable = results[3] as Boolean
        val communityComments = results[4] as CommunityComments
        val isRecipeNotesEnabled = results[5] as Boolean
        val isFullSubscription = results[6] as Boolean
        val areIngredientAmountsLeftToRight = results[7] as Boolean
        // Unchecked generic casts: the list element types are not verified here.
        val simulations = results[8] as List<Accessory2>
        val devices = results[9] as List<DeviceName>
        val isCampaignMarketEnabled = results[10] as Boolean
        val isDeviceAgnosticStepsEnabled = results[11] as Boolean
        val isMyGoalsEnabled = results[12] as Boolean
        val isMyGoalsProgramActive = results[13] as Boolean
        val isRecipeTranslationEnabled = results[14] as Boolean
        val isRecipeLocaleSupported = results[15] as Boolean
        val languageCode = results[16] as String
        // Arguments follow the constructor's order, so devices (index 9) is passed before
        // simulations (index 8).
        return RecipeDetailsPresenter.LoadAdditionalRecipeDataResult(bookmarked, isRecipePreview, areRecipeVariantsEnabled, isRecipeScalingAvailable, communityComments, isRecipeNotesEnabled, isFullSubscription, areIngredientAmountsLeftToRight, devices, simulations, isCampaignMarketEnabled, isDeviceAgnosticStepsEnabled, isMyGoalsEnabled, isMyGoalsProgramActive, isRecipeTranslationEnabled, isRecipeLocaleSupported, languageCode)
    }
}
