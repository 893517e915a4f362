/*
 * Exposes GetFlexSuggestionsUseCase as one shared instance built from
 * GetFlexSuggestionsUseCaseImpl. Its one dependency is found by get() through the parameter type,
 * from loaded definitions such as those in flexOptionsDataModule, which this module includes.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di

import org.koin.core.module.Module
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.di.flexOptionsDataModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.getFlexSuggestions.GetFlexSuggestionsUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.getFlexSuggestions.GetFlexSuggestionsUseCaseImpl

val getFlexSuggestionsUseCaseModule: Module = module {
    includes(flexOptionsDataModule)
    single<GetFlexSuggestionsUseCase> { GetFlexSuggestionsUseCaseImpl(get()) }
}
