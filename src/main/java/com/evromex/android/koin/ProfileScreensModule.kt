package com.evromex.android.koin

import a_plugin.CreateTemporaryFileUseCase
import a_plugin.DeleteAccountViewModel
import a_plugin.DeleteTemporaryFileUseCase
import a_plugin.EditProfileUseCase
import a_plugin.LoadProfileAvatarPresenter
import a_plugin.LoadTrackingPreferenceUseCase
import a_plugin.MediaPlaybackCallbacks
import a_plugin.PrivateProfileSource
import a_plugin.ProfileMoreViewModel
import a_plugin.ProfileNavigator
import a_plugin.ProfileNotificationSettingsPresenter
import a_plugin.ProfileDeviceSettingsPresenter
import androidx.core.app.NotificationManagerCompat
import a_plugin.ProfileAvatarDataSource
import a_plugin.ProfileAvatarRepository
import a_plugin.SubscriptionSyncUseCase
import a_plugin.TemporaryPhotoPresenter
import a_plugin.TemporaryPhotoView
import a_plugin.TrackingPreferenceHandler
import a_plugin.ProfileRepository2
import a_plugin.ProfileValidator
import a_plugin.ProfileSource
import a_plugin.ResetPasswordViewModel
import a_plugin.ApiLevelMapper
import a_plugin.CoroutineDispatchers
import a_plugin.HandoverUserSettings
import a_plugin.ObserveBluetoothServicesUseCase
import a_plugin.ObserveLocationServicesUseCase
import a_plugin.RemoteAccessSettingsViewModel
import org.koin.android.ext.koin.androidContext
import com.evromex.android.profile.presentation.avatar.ChooseAvatarActivity
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.profile.presentation.deleteaccount.DeleteAccountActivity
import com.evromex.android.profile.presentation.editprofile.ProfileEditActivity
import com.evromex.android.profile.presentation.editprofile.ProfileEditPresenter
import com.evromex.android.profile.presentation.mainprofile.ProfileMainActivity
import com.evromex.android.profile.presentation.more.ProfileMoreActivity
import com.evromex.android.profile.presentation.more.notification.ProfileNotificationSettingsActivity
import com.evromex.android.profile.presentation.more.device.ProfileDeviceSettingsActivity
import com.garrorio.evromex.R
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * The profile's smaller screens: their view models and presenters, and what they read from the
 * profile area of the app's server.
 */
val profileScreensModule = module {
    factory { ProfileSource(get()) }
    factory { ProfileRepository2(get()) }
    // The tablet flag is worked out once, when the view model is created.
    viewModel { ResetPasswordViewModel(get(), get(), androidContext().resources.configuration.smallestScreenWidthDp >= 600) }
    factory { ProfileAvatarDataSource(get()) }
    factory { SubscriptionSyncUseCase(ProfileAvatarRepository(get())) }
    factory { (activity: ChooseAvatarActivity) -> LoadProfileAvatarPresenter(activity, get(), get { parametersOf(activity) }) }
    // The data protection screen's analytics consent (ModuleFactory2 1), on the app's tracking repository.
    factory { LoadTrackingPreferenceUseCase(get()) }
    viewModel { TrackingPreferenceHandler(get(), get()) }
    // The main profile screen's presenter (its navigator), on the screen.
    factory { PrivateProfileSource(get()) }
    factory { (activity: ProfileMainActivity) -> ProfileNavigator(activity, get(), get { parametersOf(activity) }) }
    factory { (activity: ProfileMoreActivity) -> ProfileMoreViewModel(activity, get { parametersOf(activity) }) }
    factory { (activity: ProfileNotificationSettingsActivity) ->
        ProfileNotificationSettingsPresenter(activity, NotificationManagerCompat.from(androidContext()), get { parametersOf(activity) })
    }
    factory { (activity: ProfileDeviceSettingsActivity) ->
        ProfileDeviceSettingsPresenter(activity, NotificationManagerCompat.from(androidContext()), get { parametersOf(activity) })
    }
    // Delete account: the mail's subject and body are read once, as the presenter is made.
    factory { (activity: DeleteAccountActivity) ->
        DeleteAccountViewModel(
            activity, get(), get(),
            androidContext().getString(R.string.tmde_mobile_profile_deleteaccount_mail_subject),
            androidContext().getString(R.string.tmde_mobile_profile_deleteaccount_mail_body),
            get { parametersOf(activity) },
        )
    }
    // Edit profile: its presenter on the screen, which saves through EditProfileUseCase and takes its
    // photo steps from TemporaryPhotoPresenter (the screen is their view).
    factory { ProfileValidator() }
    factory { EditProfileUseCase(get(), get()) }
    factory<MediaPlaybackCallbacks> { (view: TemporaryPhotoView, activity: MvpActivity) ->
        TemporaryPhotoPresenter(CreateTemporaryFileUseCase(androidContext()), DeleteTemporaryFileUseCase(), view, activity)
    }
    factory { (activity: ProfileEditActivity) ->
        ProfileEditPresenter(activity, get(), get { parametersOf(activity, activity) }, get { parametersOf(activity) })
    }
    // The remote access settings (ProfileRemoteAccessSettingsActivity); the permissions' parts come from permissionSetupModule.
    viewModel {
        RemoteAccessSettingsViewModel(
            CoroutineDispatchers(), HandoverUserSettings(androidContext(), get()), get(), ObserveBluetoothServicesUseCase(androidContext()),
            ObserveLocationServicesUseCase(androidContext()), get(), ApiLevelMapper(android.os.Build.VERSION.SDK_INT),
        )
    }
}
