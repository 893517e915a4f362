/*
 * Shows the dish identification screen for one meal analysis by wiring a Koin-provided view model
 * to the stateless DishIdentificationResult composable. The view model's state flow is collected
 * and passed down each recomposition. Its one-shot navigation events are mapped onto the caller's
 * callbacks. User actions are split: home-cooked and photo actions go to view-model methods, while
 * the remaining callbacks pass straight through to the caller. The system bars are also tinted
 * with the theme surface colour.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables.DishIdentificationResult
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models.NavigationEvent

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun DishIdentification(
    mealAnalysisId: String,
    isViewMode: Boolean = false,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    onOpenTips: () -> Unit,
    onBack: () -> Unit,
    onRecipeClick: (String) -> Unit,
    onError: (String)-> Unit,
    onSuccess: (String)-> Unit,
) {
    // Koin parameters are only used when the instance is first created, so recomposition reuses
    // the same view model for the current store owner.
    val viewModel: DishIdentificationViewModel = koinViewModel(
        parameters = { parametersOf(mealAnalysisId) },
    )

    // Collection pauses while the lifecycle is below STARTED, so no state updates are processed in
    // the background.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, so the collector launches once when the screen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        viewModel.navigationEvent.collect { event ->
            when (event) {
                NavigationEvent.Continue -> onContinue()
                NavigationEvent.Close -> onClose()
                is NavigationEvent.Error -> onError(event.message)
            }
        }
    }

    val systemUiController = rememberSystemUiController()
    // The colour is read here because MaterialTheme is only readable in composable scope, not
    // inside SideEffect.
    val navColor = MaterialTheme.colorScheme.surface

    // Runs after every successful composition, so the bar colours are applied again if the theme
    // colour changes.
    SideEffect {
        systemUiController.setStatusBarColor(navColor)
        systemUiController.setNavigationBarColor(navColor, navigationBarContrastEnforced = true)
    }

    // Only the bottom inset from the Scaffold is applied to the content.
    Scaffold { paddingValues ->

        DishIdentificationResult(
            modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding()),
            isViewMode = isViewMode,
            mealAnalysisUiState = uiState,
            onClose = onClose,
            onOpenTips = onOpenTips,
            onHomeCooked = { viewModel.onHomeCookedChanged() },
            handleHomeCooked = { viewModel.handleHomeCooked(it) },
            onUploadPhoto = { path, data -> viewModel.onPhotoSelected(path, data) },
            onBack = onBack,
            onRecipeClick = onRecipeClick,
            onError = onError,
            onSuccess = onSuccess,
        )
    }
}
