/*
 * Reuses the recipe-creation screen to show a recipe-import error, with an import presenter
 * injected in place of the base one. It reads the error details from the launching intent, maps
 * them to a view state and renders that state.
 */
package com.evromex.android.customerrecipes.presentation

import a_plugin.BasePresenter
import a_plugin.NutritionKind
import a_plugin.CustomerRecipeImportPresenter
import a_plugin.fromNutritionValue
import a_plugin.MiscUtils2

import android.os.Bundle

import com.evromex.android.foundation.presentation.detailinfo.RecipeImportErrorDetailInfo

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ImportRecipeErrorActivity : CustomerRecipeCreationActivity() {
    final override val viewModel: CustomerRecipeImportPresenter by inject { parametersOf(this) }
    final override fun getPresenter(): BasePresenter = viewModel

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val info = intent.extras?.let { MiscUtils2.getActionData<RecipeImportErrorDetailInfo>(it) }
        viewModel.run {
            // A missing code, or one that fromNutritionValue maps to null, falls back to
            // NutritionKind.OTHER.
            val errorType = info?.recipeImportErrorCode?.fromNutritionValue() ?: NutritionKind.OTHER
            // Present only when a recipe limit exists; the limit becomes the single text argument.
            val args = info?.recipeLimit?.toString()?.let { listOf(it) }
            val viewState = viewParams.recipeImportErrorMapper.forImportError(errorType, args)
            (viewParams.view as CustomerRecipeCreationActivity).renderViewState(viewState)
            // This runs after super.onCreate, so it replaces any state restored from a saved
            // bundle.
            this.viewState = viewState
        }
    }
}
