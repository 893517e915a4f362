package a_plugin

import com.garrorio.evromex.R

object ImportErrorMapper {

    @JvmStatic
    fun forImportError(recipeImportError: NutritionKind, list: List<Vertical>?): ImportErrorState {
        // Falls back to OTHER when no entry maps to this import error.
        val errorType = ImportErrorType.entries
            .firstOrNull { recipeImportError == it.importError }
            ?: ImportErrorType.OTHER

        // A null verticals list becomes empty. The non-Evromex description flag is set only for
        // RECIPE_SOURCE_NOT_ALLOWED.
        return ImportErrorState(
            type = R.drawable.illu_detailed_no_results,
            title = errorType.titleRes,
            description = errorType.descriptionRes,
            primaryButtonText = null,
            secondaryButtonText = R.string.tmde_general_button_confirm,
            maxHeight = R.dimen.import_customer_recipe_background_height,
            manualButtonVisible = false,
            scaleImage = true,
            importSource = ImportSource.DEFAULT,
            verticals = list ?: emptyList(),
            nonEvromexRecipeErrorDescription = recipeImportError == NutritionKind.RECIPE_SOURCE_NOT_ALLOWED,
        )
    }
}
