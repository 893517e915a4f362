package com.garrorio.mobile.plugin.mg.mygoals.domain.goalfitstate.di

import a_plugin.RatingSourceFactory
import a_plugin.ad7
import a_plugin.hvb
import a_plugin.ir7
import a_plugin.km0
import a_plugin.ra6
import a_plugin.w6b
import a_plugin.x96

import com.garrorio.mobile.plugin.mg.mygoals.domain.goalfitstate.MyGoalsGoalFitStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.domain.goalfitstate.MyGoalsGoalFitStatePublisherImpl

/**
 * Held in a top-level val, so every call to getMyGoalsGoalFitStateModule returns the same module
 * instance.
 */
private val myGoalsGoalFitStateModule: ir7 = ad7.t {
    // Singleton definition of the publisher in the root scope
    val definition = km0(
        w6b.f,
        MyGoalsGoalFitStatePublisher::class,
        null,
        { MyGoalsGoalFitStatePublisherImpl(b(RatingSourceFactory::class, null, null)) },
        x96.Singleton,
        emptyList()
    )
    val factory = hvb(definition)
    c(factory)
    // The singleton is also created eagerly at start
    d(factory)
    ra6(this, factory)
}

/**
 * Standalone module for the [MyGoalsGoalFitStatePublisher] binding.
 */
fun getMyGoalsGoalFitStateModule(): ir7 = myGoalsGoalFitStateModule
