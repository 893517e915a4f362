/*
 * Provides sample AllModulesUiState values for Compose previews, so that one preview function can
 * render each case in turn. The samples are an error-only state, an empty module list, and a
 * filled state with three modules and three phases. The non-error samples leave errorMessage null,
 * and the error sample keeps the default empty lists.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewPhase
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewProgressStatus

class AllModulesPreviewParameterProvider : PreviewParameterProvider<AllModulesUiState> {
    /**
     * The getter builds a new sequence on every access, and its order is error, empty, then
     * populated. The three modules are identical and all use id "1", so any list keyed by id would
     * see duplicates. The unnamed arguments follow the constructor order of Module and
     * OverviewPhase. selectedIndex 0 selects the first module, and every phase is NOT_STARTED.
     */
    override val values: Sequence<AllModulesUiState>
        get() = sequenceOf(
            AllModulesUiState(
                errorMessage = "Etwas ist schiefgelaufen. Bitte versuche es später erneut.",
            ),
            AllModulesUiState(
                selectedModules = emptyList(),
            ),
            AllModulesUiState(
                selectedModules =
                    listOf(
                        Module(
                            "1",
                            "Kaloriendefizit",
                            null,
                            completedDurationsInDays = 30,
                            emptyList(),
                            null,
                            progressStatus = OverviewProgressStatus.COMPLETED,
                            overallProgress = 1.0f,
                            3,
                        ),
                        Module(
                            "1",
                            "Kaloriendefizit",
                            null,
                            completedDurationsInDays = 30,
                            emptyList(),
                            null,
                            progressStatus = OverviewProgressStatus.COMPLETED,
                            overallProgress = 1.0f,
                            3,
                        ),
                        Module(
                            "1",
                            "Kaloriendefizit",
                            null,
                            completedDurationsInDays = 30,
                            emptyList(),
                            null,
                            progressStatus = OverviewProgressStatus.COMPLETED,
                            overallProgress = 1.0f,
                            3,
                        ),
                    ),
                selectedIndex = 0,
                phases =
                    listOf(
                        OverviewPhase(
                            "1",
                            "Phase 1",
                            true,
                            OverviewProgressStatus.NOT_STARTED,
                        ),
                        OverviewPhase(
                            "2",
                            "Phase 2",
                            true,
                            OverviewProgressStatus.NOT_STARTED,
                        ),
                        OverviewPhase(
                            "3",
                            "Phase 3",
                            true,
                            OverviewProgressStatus.NOT_STARTED,
                        ),
                    ),
            ),
        )
}
