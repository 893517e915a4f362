/*
 * Koin module for PostSuggestionAsFlexOptionUseCase. It loads both flexOptionsDataModule and
 * refreshEventDispatcherModule, then registers one lazily created shared instance of the Impl,
 * whose two constructor dependencies are resolved from the loaded definitions.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di

import org.koin.core.module.Module
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.di.flexOptionsDataModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postSuggestionAsFlexOptionUseCase.PostSuggestionAsFlexOptionUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postSuggestionAsFlexOptionUseCase.PostSuggestionAsFlexOptionUseCaseImpl
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.refreshEventDispatcherModule

val postSuggestionAsFlexOptionUseCaseModule: Module = module {
    // Including both modules here lets this module be loaded on its own and still bring their
    // definitions with it.
    includes(
        flexOptionsDataModule,
        refreshEventDispatcherModule,
    )
    single<PostSuggestionAsFlexOptionUseCase> { PostSuggestionAsFlexOptionUseCaseImpl(get(), get()) }
}
