/*
 * Registers with Koin one shared PostRecipeToCookTodayUseCase, built from a
 * RecipePlanningRepository and a MyWeekStatePublisher that are both resolved from the container.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToCookTodayUseCase.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.di.recipePlanningDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository.RecipePlanningRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.MyWeekStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToCookTodayUseCase.PostRecipeToCookTodayUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToCookTodayUseCase.PostRecipeToCookTodayUseCaseImpl

val postRecipeToCookTodayUseCaseModule = module {
    // Brings in the recipe-planning data bindings that RecipePlanningRepository is resolved from;
    // MyWeekStatePublisher must also be bound, or creating the use case fails.
    includes(recipePlanningDataModule)
    // With single, Koin creates one instance on first request and reuses it for every later
    // injection.
    single<PostRecipeToCookTodayUseCase> {
        PostRecipeToCookTodayUseCaseImpl(get<RecipePlanningRepository>(), get<MyWeekStatePublisher>())
    }
}
