package com.evromex.android.koin

import a_plugin.ApiLevelMapper
import a_plugin.IsActiveSubscriptionUseCaseImpl
import a_plugin.IsFullSubscriptionUseCase
import a_plugin.OnboardingViewModel
import a_plugin.PermissionInteractionRepository
import a_plugin.PermissionStatusManager
import a_plugin.PermissionsUseCase
import a_plugin.RepositoryBundle3
import a_plugin.RmiEnabledUseCaseHolder
import a_plugin.RouteMarker
import a_plugin.isTablet
import android.os.Build
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The permission setup screen's view model: the device's Android version, the permissions' statuses
 * (the system's answer and whether the app asked before), the remote monitoring toggle with the user's
 * appliances (RemoteMonitoringRepository from cookingCenterModule) and the membership on the app's server
 * (MembershipRepository from membershipModule).
 */
val permissionSetupModule = module {
    factory { PermissionInteractionRepository(get()) }
    factory { PermissionStatusManager(androidContext(), get()) }
    factory { PermissionsUseCase(get()) }
    factory { RmiEnabledUseCaseHolder(RepositoryBundle3(get(), get())) }
    factory<RouteMarker> { IsActiveSubscriptionUseCaseImpl(get()) }
    factory { IsFullSubscriptionUseCase(get()) }
    viewModel {
        OnboardingViewModel(ApiLevelMapper(Build.VERSION.SDK_INT), androidContext().isTablet(), get(), get(), get(), get(), get())
    }
}
