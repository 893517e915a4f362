/*
 * Builds the view state for a failed customer recipe import. The title and description come from
 * the first ImportErrorType whose importError matches, and OTHER is used when none matches.
 */
package a_plugin

import com.garrorio.evromex.R

object ImportErrorMapper {

    @JvmStatic
    fun forImportError(recipeImportError: NutritionKind, list: List<String>?): CustomerRecipeViewState {
        // Entries are checked in declaration order, so if two entries share an importError, the
        // earlier one wins.
        val errorType = ImportErrorType.entries
            .firstOrNull { recipeImportError == it.importError }
            ?: ImportErrorType.OTHER

        // A null argument list becomes empty. The read-more link is shown only for
        // RECIPE_SOURCE_NOT_ALLOWED.
        return CustomerRecipeViewState(
            imageRes = R.drawable.illu_detailed_no_results,
            titleRes = errorType.titleRes,
            subtitleRes = errorType.descriptionRes,
            primaryButtonTextRes = R.string.tmde_general_button_confirm,
            contentHeightRes = R.dimen.import_customer_recipe_background_height,
            showPrimaryButton = true,
            subtitleArgs = list ?: emptyList(),
            showReadMore = recipeImportError == NutritionKind.RECIPE_SOURCE_NOT_ALLOWED,
        )
    }
}
