/*
 * Wires the Overview feature into Koin by including the mediator and use case modules, whose
 * definitions supply the ViewModels' dependencies, and then declaring each ViewModel. Most
 * ViewModels are declared with constructor references, so Koin resolves every argument from the
 * graph. Four take values known only at the call site as definition parameters. Those parameters
 * are matched by position when destructured, so callers must pass them in the declared order. The
 * fasting days and fasting time ViewModels both take two Strings, program id then current phase
 * id, and a swap would not be caught by type.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.di

import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.domain.activateApproachUseCase.di.activateApproachUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.activatePhaseUseCase.di.activatePhaseUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingDaysUseCase.di.updateFastingDaysUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingTimeUseCase.di.updateFastingTimeUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.di.updateProgramPreferencesUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachdetail.ApproachDetailViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachselection.ApproachSelectionViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingdays.FastingDaysViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime.FastingTimeViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.di.overviewMediatorModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.AdjustTargetWeightViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.AdjustWeightType
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.error.OverviewErrorViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.impact.OverviewMealImpactViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.modules.OverviewModulesViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.OverviewPhaseViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.RegenerationIndexViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.weightjourney.WeightJourneyViewModel

/**
 * Koin DI module for the Overview feature.
 *
 * Includes the mediator and use case modules and registers the Overview
 * ViewModels as factories.
 */

val overviewModule = module {
    // Mediator and use case modules used by the Overview ViewModels
    includes(
        overviewMediatorModule,
        updateProgramPreferencesUseCaseModule,
        activatePhaseUseCaseModule,
        activateApproachUseCaseModule,
        updateFastingDaysUseCaseModule,
        updateFastingTimeUseCaseModule
    )
    // ── Overview ViewModels ─────────────────────────────────────────────
    viewModelOf(::OverviewApproachViewModel)
    // viewModelOf resolves each constructor argument with get(), so every argument type of these
    // ViewModels needs a definition reachable from this module or another loaded one. A
    // constructor that gains a runtime value must move to a viewModel block with parameters.
    viewModelOf(::OverviewMealImpactViewModel)
    viewModelOf(::OverviewPhaseViewModel)
    viewModelOf(::OverviewModulesViewModel)
    viewModelOf(::WeightJourneyViewModel)
    viewModelOf(::RegenerationIndexViewModel)
    // The first definition parameter must be an AdjustWeightType supplied by the caller. The three
    // get() calls fill the remaining constructor arguments by their inferred types, so they line
    // up with the constructor's parameter list by position.
    viewModel { (initialWeightType: AdjustWeightType) ->
        AdjustTargetWeightViewModel(
            initialWeightType,
            get(),
            get(),
            get()
        )
    }
    // Position in the module does not affect resolution, because Koin looks definitions up by
    // type, so this entry can sit anywhere in the block.
    viewModelOf(::OverviewErrorViewModel)

    // ── Approach Selection ViewModel ────────────────────────────────────
    viewModelOf(::ApproachSelectionViewModel)

    // ── Approach Detail ViewModel ───────────────────────────────────────
    viewModel { (approachKey: String) ->
        ApproachDetailViewModel(
            approachKey,
            get()
        )
    }

    // ── Fasting Days ViewModel ──────────────────────────────────────────
    viewModel { (programId: String, currentPhaseId: String) ->
        FastingDaysViewModel(
            programId,
            currentPhaseId,
            get(),
            get()
        )
    }

    // ── Fasting Time ViewModel ──────────────────────────────────────────
    viewModel { (programId: String, currentPhaseId: String) ->
        FastingTimeViewModel(
            programId,
            currentPhaseId,
            get(),
            get()
        )
    }
}
