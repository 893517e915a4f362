/*
 * Registers the Koin wiring for posting a recipe to the week. It pulls in the recipe planning data
 * module and builds one shared PostRecipeToMyWeekUseCaseImpl from a repository and a week-state
 * publisher, both resolved from the graph.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToMyWeekUseCase.di

import org.koin.core.module.Module
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.di.recipePlanningDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository.RecipePlanningRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.MyWeekStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToMyWeekUseCase.PostRecipeToMyWeekUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToMyWeekUseCase.PostRecipeToMyWeekUseCaseImpl

val postRecipeToMyWeekUseCaseModule: Module = module {
    // Including the data module makes RecipePlanningRepository resolvable whenever this module is
    // loaded.
    includes(recipePlanningDataModule)

    single<PostRecipeToMyWeekUseCase> {
        PostRecipeToMyWeekUseCaseImpl(
            recipePlanningRepository = get<RecipePlanningRepository>(),
            myWeekStatePublisher = get<MyWeekStatePublisher>(),
        )
    }
}
