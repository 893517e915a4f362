package com.evromex.android.koin

import a_plugin.AddRecipeToMyWeekUseCase
import a_plugin.ActivityNavigator
import a_plugin.AddToPlannerPresenter
import a_plugin.MyWeekCalendarPresenter
import a_plugin.MyWeekRepository
import a_plugin.MyWeekRepositoryImpl
import a_plugin.Navigator
import a_plugin.LimitedRepositoryHolder
import a_plugin.LoadCustomerRecipePrivilegesWrapperImpl
import a_plugin.MoveRecipeToAnotherDayUseCase
import a_plugin.ObserveRecommendationsUseCase
import a_plugin.PlannerListMapper
import a_plugin.PlannerListPresenter
import a_plugin.PlannerListUiMapper
import a_plugin.RecommendationViewModelMapper
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.planner.presentation.PlannerActivity
import com.evromex.android.planner.presentation.add.AddToPlannerActivity
import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import com.evromex.android.planner.presentation.entry.PlannerEntryFragment
import com.evromex.android.planner.presentation.list.PlannerListFragment
import com.garrorio.evromex.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import plannerentry.PlannerEntryViewModel

/**
 * The planner's screens: the planner's navigator, its calendar's and list's presenters, the add-to-planner presenter with the use cases that plan and move a
 * recipe on the server and in the My week tables (the RealmProvider comes from the app's Realm definitions). The
 * date picker's presenter is the plain screen presenter of shellScreensModule.
 */
val plannerModule = module {
    factory { AddRecipeToMyWeekUseCase(get(), get()) }
    factory { MoveRecipeToAnotherDayUseCase(get(), get()) }
    factory { (activity: AddToPlannerActivity) -> AddToPlannerPresenter(activity, get(), get(), get(), get { parametersOf(activity) }) }
    // The planner's screen: its navigator is its presenter.
    factory<Navigator> { (activity: PlannerActivity) -> ActivityNavigator(get { parametersOf(activity) }, activity) }
    // The planner's calendar, built for its fragment; its params and recipe actions are its host activity's.
    factory { (fragment: PlannerCalendarFragment) ->
        MyWeekCalendarPresenter(
            fragment,
            get { parametersOf(fragment.requireActivity() as MvpActivity) },
            get<MyWeekRepository>() as MyWeekRepositoryImpl,
            get(),
            androidContext(),
            androidContext().resources.getInteger(R.integer.planner_weeks_to_show),
        )
    }
    // The planner's list, built for its fragment; its params and recipe actions are its host activity's.
    factory { (fragment: PlannerListFragment) ->
        val activity = fragment.requireActivity() as MvpActivity
        PlannerListPresenter(
            fragment,
            LimitedRepositoryHolder(get(), androidContext().resources.getInteger(R.integer.planner_weeks_to_show)),
            ObserveRecommendationsUseCase(),
            get(),
            PlannerListMapper(androidContext()),
            PlannerListUiMapper(),
            RecommendationViewModelMapper(),
            LoadCustomerRecipePrivilegesWrapperImpl(get()),
            get { parametersOf(activity) },
            get(),
            get(),
            get { parametersOf(fragment, activity) },
        )
    }
    // The planner's entry, built for its fragment on its host activity's params (its fragment scope, the second
    // parameter, is not used).
    factory { (fragment: PlannerEntryFragment) ->
        PlannerEntryViewModel(fragment, get { parametersOf(fragment.requireActivity() as MvpActivity) })
    }
}
