package com.evromex.android.koin

import a_plugin.CalendarVisibilityRepositoryImpl
import a_plugin.CalendarVisibleRepository
import a_plugin.FeatureToggleGate
import a_plugin.GetHomeActionDataUseCase
import a_plugin.GetLocalNotificationItemUseCase
import a_plugin.HomeActionLocalDataSource
import a_plugin.HomeActionRepositoryImpl
import a_plugin.HomePresenter
import a_plugin.MarketsPermissionsUseCase
import a_plugin.PurchaseRepository
import a_plugin.SaveLocalNotificationCenterItemUseCase
import a_plugin.ValidateTokenUseCase
import a_plugin.WeekCalendarVisibilityHolder
import a_plugin.WeekCalendarVisibleHolder
import android.content.Context
import com.evromex.android.presentation.home.HomeActivity
import io.reactivex.rxjava3.core.Completable
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * The home (ActionHandler2 2 registers its presenter; its definition, InstanceFactoryLambda 21, is declared
 * nowhere): the presenter with the screen, whose params it gets, and its use cases. The token check fails when
 * the stored session is no longer valid, so the home signs the user out (StartObserver).
 */
val homeModule = module {
    single<CalendarVisibleRepository> { CalendarVisibilityRepositoryImpl() }
    factory { WeekCalendarVisibilityHolder(get()) }
    factory { WeekCalendarVisibleHolder(get()) }
    factory {
        val preferences = androidContext().getSharedPreferences("globalSharedPreferences", Context.MODE_PRIVATE)
        GetHomeActionDataUseCase(HomeActionRepositoryImpl(HomeActionLocalDataSource(preferences)))
    }
    factory { MarketsPermissionsUseCase(get(), get()) }
    factory { SaveLocalNotificationCenterItemUseCase(get(), get()) }
    factory { GetLocalNotificationItemUseCase(androidContext()) }
    factory { FeatureToggleGate(get()) }
    factory { (activity: HomeActivity) ->
        val validateToken = get<ValidateTokenUseCase>()
        val validateTokenUseCase = object : PurchaseRepository {
            override fun execute(): Completable = validateToken.execute().flatMapCompletable { valid ->
                if (valid) Completable.complete() else Completable.error(IllegalStateException("the stored session is no longer valid"))
            }
        }
        HomePresenter(
            activity, validateTokenUseCase, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get { parametersOf(activity) },
        )
    }
}
