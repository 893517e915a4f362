/*
 * Declares a Koin module that creates AllModulesViewModel, passing it the OverviewMediator that
 * Koin resolves.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules.di

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.di.overviewMediatorModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules.AllModulesViewModel

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val allModulesModule = module {
    // get() below needs an OverviewMediator definition, so this module also pulls in
    // overviewMediatorModule's definitions.
    includes(overviewMediatorModule)
    viewModel { AllModulesViewModel(get()) }
}
