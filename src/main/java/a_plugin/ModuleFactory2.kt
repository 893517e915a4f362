/*
 * Builds one dependency-injection instance per call, with the branch chosen by the moduleIndex
 * fixed at construction. Most branches cast the arguments to a Koin Scope and ParametersHolder,
 * then either resolve each constructor argument by type with scope.get and construct the object,
 * or hand both arguments to an imported create function. Branches 12 to 14 instead resolve a tua
 * under a named qualifier and pass an API interface class to its b method. Branch 26 and the
 * fallback build nothing and only compute a value from their arguments.
 */
package a_plugin

import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.di.createRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.profile.di.createProfileRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.di.createProgramsRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.progress.di.createProgressRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStep.di.createUseCase as createPutDailyGuidanceStepUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStepFeedback.di.createPutDailyGuidanceStepFeedbackUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramPreviewsUseCase.di.createUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramUseCase.di.provideGetProgramUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramsUseCase.di.createGetProgramsUseCase
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.ignoreAnswerChange
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.di.createProgramChangedStore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.di.createProgramDetailsViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.di.createViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.refresh.di.createProgramRefreshStore
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * moduleIndex is fixed per instance, so each ModuleFactory2 always runs the same branch; 0 through
 * 28 have their own branches and every other value falls through to the else branch.
 */
class ModuleFactory2(val moduleIndex: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Except for branch 26 and the fallback, first must be Scope and second ParametersHolder. A
     * mismatch throws ClassCastException before anything is built.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (moduleIndex) {
            0 -> {
                val scope = first as Scope
                val paramsHolder = second as ParametersHolder
                // Arguments are resolved in the order the constructor declares them, each by type
                // with no qualifier; if any type is missing from the scope, scope.get throws and
                // no view model is built.
                SubscriptionViewModel(
                    scope.get(RepositoryHolder38::class, null as Qualifier?, null),
                    scope.get(RepositoryHolder51::class, null as Qualifier?, null),
                    scope.get(PlayServicesHandler3::class, null as Qualifier?, null),
                    scope.get(LocaleProvider::class, null as Qualifier?, null),
                    scope.get(InAppPurchaseHolder::class, null as Qualifier?, null),
                    scope.get(SubscriptionPriceMapper::class, null as Qualifier?, null),
                    scope.get(InAppProductStateMapper::class, null as Qualifier?, null),
                    scope.get(SubscriptionStateSource::class, null as Qualifier?, null),
                )
            }

            1 -> {
                val scope = first as Scope
                val paramsHolder = second as ParametersHolder
                TrackingPreferenceHandler(
                    scope.get(LoadTrackingPreferenceUseCase::class, null as Qualifier?, null),
                    scope.get(RepositoryHolder27::class, null as Qualifier?, null),
                )
            }

            2 -> {
                val scope = first as Scope
                val paramsHolder = second as ParametersHolder
                ResetPasswordViewModel(
                    scope.get(ProfileRepository2::class, null as Qualifier?, null),
                    scope.get(ProfileSource::class, null as Qualifier?, null),
                    AppHelpers2.isTablet(ContextProvider.contextOf(scope)),
                )
            }

            3 -> {
                val scope = first as Scope
                val paramsHolder = second as ParametersHolder
                // Branches 3, 9 and 10 each resolve ProfileStorage from the scope and wrap it in a
                // different holder class.
                RepositoryHolder39(
                    scope.get(ProfileStorage::class, null as Qualifier?, null),
                )
            }

            4 -> {
                val scope = first as Scope
                val paramsHolder = second as ParametersHolder
                PushNotificationSettingsViewModel(
                    scope.get(gk2::class, null as Qualifier?, null),
                    scope.get(PushNotificationStatus::class, null as Qualifier?, null),
                    scope.get(PushTokenSync::class, null as Qualifier?, null),
                )
            }

            5 -> {
                val scope = first as Scope
                val paramsHolder = second as ParametersHolder
                // Thirteen dependencies, three of them the same types branch 4 uses (gk2,
                // PushNotificationStatus, PushTokenSync); their positions must match the
                // constructor's parameter order.
                RemoteAccessSettingsViewModel(
                    scope.get(gk2::class, null as Qualifier?, null),
                    scope.get(HandoverService::class, null as Qualifier?, null),
                    scope.get(PermissionStatusManager::class, null as Qualifier?, null),
                    scope.get(BluetoothServicesUseCase::class, null as Qualifier?, null),
                    scope.get(LocationServicesHolder::class, null as Qualifier?, null),
                    scope.get(PushNotificationStatus::class, null as Qualifier?, null),
                    scope.get(PushTokenSync::class, null as Qualifier?, null),
                    scope.get(EnableRemoteMonitoringUseCase::class, null as Qualifier?, null),
                    scope.get(RemoteAccessRepository::class, null as Qualifier?, null),
                    scope.get(ug3::class, null as Qualifier?, null),
                    scope.get(NotificationPresenter::class, null as Qualifier?, null),
                    scope.get(PermissionsUseCase::class, null as Qualifier?, null),
                    scope.get(ApiLevelMapper::class, null as Qualifier?, null),
                )
            }

            6 -> {
                val scope = first as Scope
                val paramsHolder = second as ParametersHolder
                // The NotificationHolder resolved here is the wrapper around an ApiConfig that is
                // declared in this package.
                SettingsViewModel(
                    scope.get(NotificationDependencies::class, null as Qualifier?, null),
                    scope.get(NotificationRepositoryHolder::class, null as Qualifier?, null),
                    scope.get(NotificationObserver::class, null as Qualifier?, null),
                    scope.get(NotificationHolder::class, null as Qualifier?, null),
                    scope.get(RepositoryHolder31::class, null as Qualifier?, null),
                )
            }

            7 -> {
                val paramsHolder = first as Scope
                second as ParametersHolder
                // Branches 7 and 8 still cast both arguments, so a wrong type throws here as it
                // does in the other branches, but they use no-argument constructors and take
                // nothing from the scope.
                RetrofitConfig()
            }

            8 -> {
                val paramsHolder = first as Scope
                second as ParametersHolder
                ProfileRemoteSource()
            }

            9 -> {
                val scope = first as Scope
                val paramsHolder = second as ParametersHolder
                ProfileRepositoryHolder(
                    scope.get(ProfileStorage::class, null as Qualifier?, null),
                )
            }

            10 -> {
                val scope = first as Scope
                val paramsHolder = second as ParametersHolder
                ProfileRepositoryHolder2(
                    scope.get(ProfileStorage::class, null as Qualifier?, null),
                )
            }

            11 -> {
                val scope = first as Scope
                val paramsHolder = second as ParametersHolder
                val remoteSource: CommunityProfileSource2 = scope.get(CommunityProfileSource2::class, null as Qualifier?, null)
                val config = HomeLinkHandler(scope, 23)
                // The loader gets the community profile source, a HomeLinkHandler bound to this
                // scope with argument 23, and the literal "profile"; ScsHomeLoader is also the
                // type HomeRecipesRepositoryImpl takes as homeRepository.
                ScsHomeLoader(remoteSource, config, "profile")
            }

            12 -> {
                val paramsHolder = first as Scope
                // checkedQualifier takes the scope and parameters together with their receiver
                // names and the qualifier name; the tua resolved under "non auth client" is then
                // given ProfileHomeApi's class, and the result of b is returned unchanged.
                val qualifier = ScopeHelpers.checkedQualifier(paramsHolder, "\$this\$single", second as ParametersHolder, "it", "non auth client")
                (paramsHolder.get(tua::class, qualifier, null) as tua).b(ProfileHomeApi::class.java)
            }

            13 -> {
                val paramsHolder = first as Scope
                // Differs from branch 12 only in its "auth client" qualifier; branch 14 uses that
                // same qualifier for UrlApi.
                val qualifier = ScopeHelpers.checkedQualifier(paramsHolder, "\$this\$single", second as ParametersHolder, "it", "auth client")
                (paramsHolder.get(tua::class, qualifier, null) as tua).b(ResetPasswordApi::class.java)
            }

            14 -> {
                val paramsHolder = first as Scope
                val qualifier = ScopeHelpers.checkedQualifier(paramsHolder, "\$this\$single", second as ParametersHolder, "it", "auth client")
                (paramsHolder.get(tua::class, qualifier, null) as tua).b(UrlApi::class.java)
            }

            15 -> {
                val paramsHolder = first as Scope
                second as ParametersHolder
                // Branches 15 to 25, 27 and 28 pass the scope and parameters straight to imported
                // create functions, so each created object and its dependencies come entirely from
                // that function.
                createProfileRepository(paramsHolder, second)
            }

            16 -> {
                val paramsHolder = first as Scope
                second as ParametersHolder
                createProgramChangedStore(paramsHolder, second)
            }

            17 -> {
                val paramsHolder = first as Scope
                second as ParametersHolder
                createProgramDetailsViewModel(paramsHolder, second)
            }

            18 -> {
                val paramsHolder = first as Scope
                second as ParametersHolder
                createRepository(paramsHolder, second)
            }

            19 -> {
                val paramsHolder = first as Scope
                second as ParametersHolder
                // createUseCase here is the program-previews import; the daily-guidance
                // createUseCase is imported under an alias and used in branch 28.
                createUseCase(paramsHolder, second)
            }

            20 -> {
                val paramsHolder = first as Scope
                second as ParametersHolder
                createProgramRefreshStore(paramsHolder, second)
            }

            21 -> {
                val paramsHolder = first as Scope
                second as ParametersHolder
                provideGetProgramUseCase(paramsHolder, second)
            }

            22 -> {
                val paramsHolder = first as Scope
                second as ParametersHolder
                createProgramsRepository(paramsHolder, second)
            }

            23 -> {
                val paramsHolder = first as Scope
                second as ParametersHolder
                createViewModel(paramsHolder, second)
            }

            24 -> {
                val paramsHolder = first as Scope
                second as ParametersHolder
                createGetProgramsUseCase(paramsHolder, second)
            }

            25 -> {
                val paramsHolder = first as Scope
                second as ParametersHolder
                createProgressRepository(paramsHolder, second)
            }

            26 -> {
                val events = first as NavControllerState
                val parameters = second as FloatStateHolder
                // The first cast is checked even though its value is never used; the result is the
                // holder's current state cast to Float, which throws if that state is null or is
                // not a Float.
                parameters.state.current() as Float
            }

            27 -> createPutDailyGuidanceStepFeedbackUseCase(first as Scope, second as ParametersHolder)
            28 -> {
                val paramsHolder = first as Scope
                second as ParametersHolder
                createPutDailyGuidanceStepUseCase(paramsHolder, second)
            }

            else -> {
                first as Int
                second as List<*>
                // Fallback for every index outside 0 to 28: first must be an Int and second a
                // List, and whatever ignoreAnswerChange returns is what invoke returns.
                ignoreAnswerChange(first, second)
            }
        }
    }
}
