package com.evromex.android.koin

import a_plugin.AddRecipeToMyWeekUseCase
import a_plugin.AddToPlannerPresenter
import a_plugin.MoveRecipeToAnotherDayUseCase
import com.evromex.android.planner.presentation.add.AddToPlannerActivity
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * The planner's screens: the add-to-planner presenter with the use cases that plan and move a
 * recipe in the My week tables (the RealmProvider comes from the app's Realm definitions). The
 * date picker's presenter is the plain screen presenter of shellScreensModule.
 */
val plannerModule = module {
    factory { AddRecipeToMyWeekUseCase(get()) }
    factory { MoveRecipeToAnotherDayUseCase(get()) }
    factory { (activity: AddToPlannerActivity) -> AddToPlannerPresenter(activity, get(), get(), get(), get { parametersOf(activity) }) }
}
