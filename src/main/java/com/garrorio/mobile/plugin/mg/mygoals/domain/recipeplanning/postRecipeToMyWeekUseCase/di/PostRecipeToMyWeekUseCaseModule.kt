package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToMyWeekUseCase.di

import a_plugin.ad7
import a_plugin.ccc
import a_plugin.hi3
import a_plugin.hvb
import a_plugin.km0
import a_plugin.r6b
import a_plugin.ra6
import a_plugin.w6b
import a_plugin.x96
import a_plugin.z49

import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.di.recipePlanningDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository.RecipePlanningRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.MyWeekStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToMyWeekUseCase.PostRecipeToMyWeekUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToMyWeekUseCase.PostRecipeToMyWeekUseCaseImpl

/**
 * d(factory) runs only when a is true, while ra6(this, factory) below runs either way.
 */
val postRecipeToMyWeekUseCaseModule = ad7.t {
    b(recipePlanningDataModule)

    // Singleton definition of PostRecipeToMyWeekUseCase in the root scope
    val definition: r6b.(z49) -> PostRecipeToMyWeekUseCase = {
        PostRecipeToMyWeekUseCaseImpl(
            recipePlanningRepository = this.b(RecipePlanningRepository::class, null, null) as RecipePlanningRepository,
            myWeekStatePublisher = this.b(MyWeekStatePublisher::class, null, null) as MyWeekStatePublisher
        )
    }
    // Each dependency is cast with as, so a binding of the wrong type fails with
    // ClassCastException when this definition runs.
    val rootScopeQualifier: ccc = w6b.f
    // Registered under the PostRecipeToMyWeekUseCase interface, not the Impl class, so lookups
    // must ask for the interface type.
    val factory: hvb = hi3.e(
        km0(rootScopeQualifier, PostRecipeToMyWeekUseCase::class, null, definition, x96.Singleton, emptyList()),
        this
    )
    if (a) {
        d(factory)
    }
    ra6(this, factory)
}
