package com.evromex.android.koin

import a_plugin.HasRecipesUseCase
import a_plugin.ImageSectionMapper
import a_plugin.LatestRecipeWidgetPresenter
import a_plugin.LatestRecipeWidgetView
import a_plugin.LoadShouldWidgetCrashUseCase
import a_plugin.LocalRepositoryHolder
import a_plugin.MvpPresenterParams
import a_plugin.NoOpLogger
import a_plugin.ResetWidgetPresenter
import a_plugin.RxBroadcast
import a_plugin.SearchRecipeRepository
import a_plugin.SearchRecipeUseCases
import a_plugin.WidgetConfigHolder
import a_plugin.isTablet
import a_plugin.WidgetRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The latest-recipe home screen widgets: their states in the key-value store (SingleDefinitionFactory's last kind and
 * 24) and the reset's presenter (DefinitionFactory3 kind 10), whose params broadcast to the app's action handlers; the
 * update's presenter (kind 8 builds another version), with the latest recipes of the recipe search.
 */
val widgetModule = module {
    single { WidgetRepository(get()) }
    factory { LocalRepositoryHolder(get()) }
    factory { (view: NoOpLogger) ->
        ResetWidgetPresenter(view, get(), MvpPresenterParams(RxBroadcast(get(named("action handlers")), androidContext()), get(), get(), get()))
    }
    factory { (view: LatestRecipeWidgetView) ->
        LatestRecipeWidgetPresenter(
            view, get(), HasRecipesUseCase(get()), LocalRepositoryHolder(get()), SearchRecipeUseCases(SearchRecipeRepository(get())),
            LocalRepositoryHolder(get()), ImageSectionMapper(get(named("imageSize")), androidContext().isTablet()),
            LoadShouldWidgetCrashUseCase(get()), WidgetConfigHolder(get()),
            MvpPresenterParams(RxBroadcast(get(named("action handlers")), androidContext()), get(), get(), get())
        )
    }
}
