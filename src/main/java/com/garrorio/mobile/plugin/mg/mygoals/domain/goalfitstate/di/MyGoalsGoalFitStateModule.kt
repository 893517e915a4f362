package com.garrorio.mobile.plugin.mg.mygoals.domain.goalfitstate.di

import a_plugin.RatingSourceFactory
import org.koin.core.module.Module
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.domain.goalfitstate.MyGoalsGoalFitStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.domain.goalfitstate.MyGoalsGoalFitStatePublisherImpl

/**
 * Held in a top-level val, so every call to getMyGoalsGoalFitStateModule returns the same module
 * instance.
 */
private val myGoalsGoalFitStateModule: Module = module {
    // Singleton definition of the publisher in the root scope, also created eagerly at start
    single<MyGoalsGoalFitStatePublisher>(createdAtStart = true) {
        MyGoalsGoalFitStatePublisherImpl(get<RatingSourceFactory>())
    }
}

/**
 * Standalone module for the [MyGoalsGoalFitStatePublisher] binding.
 */
fun getMyGoalsGoalFitStateModule(): Module = myGoalsGoalFitStateModule
