package com.evromex.android.koin

import a_plugin.ApiLevelMapper
import a_plugin.CoroutineDispatchers
import a_plugin.HandoverUserSettings
import a_plugin.IsActiveSubscriptionUseCaseImpl
import a_plugin.IsFullSubscriptionUseCase
import a_plugin.OnboardingViewModel
import a_plugin.PermissionInteractionRepository
import a_plugin.PermissionRequestPresenter
import a_plugin.PermissionStatusManager
import a_plugin.PermissionsUseCase
import a_plugin.RemoteMonitoringHealthCheckViewModel
import a_plugin.RmiEnabledUseCase
import a_plugin.RetryThermomixConnectionUseCase
import a_plugin.RmiEnabledUseCaseHolder
import a_plugin.RouteMarker
import a_plugin.isTablet
import android.os.Build
import com.evromex.android.foundation.presentation.notificationpermission.NotificationPermissionFragment
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.parametersOf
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
    // The notification permission sheet's presenter, on its host activity's params.
    factory { (fragment: NotificationPermissionFragment) -> PermissionRequestPresenter(fragment, get { parametersOf(fragment.requireActivity()) }, get()) }
    factory { RmiEnabledUseCaseHolder(RmiEnabledUseCase(get(), get())) }
    factory<RouteMarker> { IsActiveSubscriptionUseCaseImpl(get()) }
    factory { IsFullSubscriptionUseCase(get()) }
    viewModel {
        OnboardingViewModel(ApiLevelMapper(Build.VERSION.SDK_INT), androidContext().isTablet(), get(), get(), get(), get(), get())
    }
    // The remote monitoring health check's view model, on the same membership checks; its retry registers the push
    // token (remoteMonitoringModule's EnableRemoteMonitoringUseCase).
    viewModel {
        val settings = HandoverUserSettings(androidContext(), get())
        RemoteMonitoringHealthCheckViewModel(
            get(), CoroutineDispatchers(), get<RouteMarker>() as IsActiveSubscriptionUseCaseImpl, get(), settings,
            RetryThermomixConnectionUseCase(get(), settings),
        )
    }
}
