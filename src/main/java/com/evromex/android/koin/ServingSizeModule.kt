package com.evromex.android.koin

import a_plugin.ServingSizeSelectionViewModel
import org.koin.dsl.module

/** The recipe's serving size screens: the selection's view model (ModuleDefinition2 kind 9, a factory). */
val servingSizeModule = module {
    factory { ServingSizeSelectionViewModel() }
}
