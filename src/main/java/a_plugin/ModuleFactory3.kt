/*
 * Builds Koin definitions: one function type serves many bindings, and the variant number picked
 * at construction decides which object each invoke creates. Every call resolves that object's
 * dependencies from the given scope and returns a new instance. Variants 0 to 28 each map to one
 * case, and any other number falls through to FeatureToggleHolder5. Only variant 25 reads the call
 * parameters.
 */
package a_plugin

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The variant is fixed for the instance's lifetime, so each binding needs its own instance.
 */
public class ModuleFactory3(public val variant: Int) : Function2<Scope, ParametersHolder, Any?> {
  /**
   * An unknown variant, such as 29 or -1, raises no error and silently builds
   * FeatureToggleHolder5.
   */
  public override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (variant) {
    0 -> RepositoryHolder21(scope.get<Repository>())
    1 -> RepositoryHolder4(scope.get<Repository>())
    2 -> RepositoryHolder(scope.get<Repository>())
    3 -> RepositoryHolder18(scope.get<Repository>())
    4 -> GetDebugNotificationDelayUseCase(scope.get<Repository>())
    5 -> RepositoryHolder42(scope.get<Repository>())
    6 -> RepositoryHolder52(scope.get<Repository>())
    7 -> RepositoryLoader(scope.get<Repository>())
    8 -> CapabilityObserver(scope.get<FeatureToggleRepository>(), scope.get<HandoverService>(),
        scope.get<AuthRepository>())
    9 -> SubscriptionSyncUseCase2(scope.get<SubscriptionApi>(), scope.get<SubscriptionStateMapper2>(),
        scope.get<ScsHomeLoader>(named("ownership scs repository")),
        scope.get<SubscriptionDataSource>())
    10 -> RepositoryAccessor(scope.get<Repository>())
    11 -> ResetDebugSyncDebounceUseCase(scope.get<Repository>())
    12 -> NotificationCenterProvider(scope.get<DeviceSettings>())
    13 -> NotificationCenterUseCases(scope.get<NotificationCenterUseCase>(),
        scope.get<FeatureToggleRepository>(), scope.get<NotificationCenterItemMapper>())
    14 -> NotificationCenterItemMapper()
    // The image size comes from a string bound under the "imageSize" name, and the fallback recipe
    // name is read from the scope's Android context resources.
    15 -> ImageSpec(scope.get<String>(named("imageSize")),
        scope.resolveContext().getString(R.string.tmde_mobile_notificationcenter_cookingactivities_recipename_fallback))
    16 -> PreferenceStore3(scope.get<KeyValueRepository>())
    17 -> RemoteMonitoringHolder2(scope.get<RecipeRepository>())
    18 -> EnableRemoteMonitoringUseCase(scope.get<RecipeRepository>())
    19 -> RmiEnabledUseCaseHolder(scope.get<RmiEnabledUseCase>())
    20 -> RecipeRepositoryHolder2(scope.get<RecipeRepository>())
    21 -> RealmOwnedRecipeIdStore(scope.get<RealmProvider>(), scope.get<OwnedRecipeIdsToDbMapper>(),
        scope.get<OwnedRecipeIdsFromDbMapper>())
    22 -> IsFeatureToggleNewPermissionsEnabledUseCase(scope.get<FeatureToggleRepository>())
    23 -> RecipeRmiInteractor(scope.get<RecipeRepository>())
    24 -> DefaultHolder()
    25 -> {
      // The parameters are destructured by position, so callers must pass ScreenArgs first and
      // MvpActivity second, or resolution fails.
      val (args: ScreenArgs, activity: MvpActivity) = params
      ScreenPresenter(args, scope.get<RepositoryHolder22>(), activity)
    }
    26 -> MarketLinkResolver(scope.get<ResolveUrlUseCase>(), scope.get<LoadMarketUrlUseCase>())
    27 -> FeatureToggleHolder2(scope.get<FeatureToggleRepository>())
    28 -> FeatureToggleGate(scope.get<FeatureToggleRepository>())
    else -> FeatureToggleHolder5(scope.get<FeatureToggleRepository>())
  }
}
