/*
 * A Koin definition function that builds one of many dependencies, chosen by the integer given at
 * construction. Each branch resolves its constructor arguments from the passed Scope, mostly by
 * class with no qualifier, and returns the new object as Any. Each binding needs its own instance.
 * Several branches consume what others produce. For example, the mappers of branches 4 and 6 feed
 * the repository of 7, and branch 27 needs branch 24's ProfileLoader. So all of those bindings
 * must exist in the scope before their dependents are resolved.
 */
package a_plugin

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Dependency definitions, one chosen by [switchId].
 */
class ServiceDefinition(val switchId: Int) : (Scope, ParametersHolder) -> Any {
    /**
     * Runs on every resolution of the binding. Only branches 1 and 5 pass parameters on, and a
     * missing required type in the scope makes the Koin lookup throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Values 0 to 28 pick a specific object. Any other value, negatives included, falls
        // through to a new DomainModelMapper3, which branch 24 also resolves from the scope.
        return when (switchId) {
            0 -> {
                val profileRepository = scope.get(ProfileRepository::class, null, null) as ProfileRepository
                val featureToggles = scope.get(FeatureToggleRepository::class, null, null) as FeatureToggleRepository
                TermsOfServiceUpdateChecker(profileRepository, featureToggles)
            }
            1 -> {
                // Builds a named qualifier so the Retrofit resolved below is the one registered
                // under the auth client name, not an unqualified instance.
                val qualifier: StringValue = namedQualifier(scope, "\$this\$single", parameters, "it", "auth client")
                // The result is cast to PurchaseApi, so a mismatched type fails here with
                // ClassCastException rather than later at a call site.
                val api = (scope.get(Retrofit::class, qualifier, null) as Retrofit).b(PurchaseApi::class.java)
                api as PurchaseApi
            }
            2 -> {
                val profileSource = scope.get(CommunityProfileSource2::class, null, null) as CommunityProfileSource2
                // The link handler is built directly rather than resolved, and it receives the
                // scope itself along with the number 22.
                val linkHandler = HomeLinkHandler(scope, 22)
                ScsHomeLoader(profileSource, linkHandler)
            }
            3 -> {
                val purchaseApi = scope.get(PurchaseApi::class, null, null) as PurchaseApi
                // Branches 3 and 11 each ask for ScsHomeLoader under a different name. The scope
                // must therefore hold a ScsHomeLoader binding under each of these names for the
                // lookups to succeed.
                val qualifier = MiscUtils.nameOf("purchases scs repository")
                val homeLoader = scope.get(ScsHomeLoader::class, qualifier, null) as ScsHomeLoader
                HomePurchaseDataSource(purchaseApi, homeLoader)
            }
            4 -> ProductDtoToDbMapper()
            5 -> {
                // The avatar view is put in a one-element array so it can be forwarded as the
                // parameter list for MvpPresenterParams. That factory then receives the same view
                // the presenter gets.
                val presenterArgs = arrayOfNulls<Any>(1)
                // The view comes from the caller's parameters at position 0, not from a scope
                // lookup. Resolving this binding without supplying it cannot succeed.
                val avatarView = parameters.a(0, parameterClass(scope, "\$this\$factory", parameters, "<destruct>", ProfileAvatarView::class.java)) as ProfileAvatarView
                presenterArgs[0] = avatarView
                val presenterParams = scope.getWithParameters(MvpPresenterParams::class, null, CommonUtils.createParameterList(presenterArgs)) as MvpPresenterParams
                val syncUseCase = scope.get(SubscriptionSyncUseCase::class, null, null) as SubscriptionSyncUseCase
                LoadProfileAvatarPresenter(avatarView, syncUseCase, presenterParams)
            }
            6 -> ProductDbToDtoMapper()
            7 -> {
                val realmProvider = scope.get(RealmProvider::class, null, null) as RealmProvider
                val dtoToDbMapper = scope.get(ProductDtoToDbMapper::class, null, null) as ProductDtoToDbMapper
                val dbToDtoMapper = scope.get(ProductDbToDtoMapper::class, null, null) as ProductDbToDtoMapper
                RealmProductRepository(realmProvider, dtoToDbMapper, dbToDtoMapper)
            }
            8 -> {
                val dataRepository = scope.get(DataRepository::class, null, null) as DataRepository
                val featureToggles = scope.get(FeatureToggleRepository::class, null, null) as FeatureToggleRepository
                ProfileMapper2(dataRepository, featureToggles)
            }
            9 -> {
                val dataRepository = scope.get(DataRepository::class, null, null) as DataRepository
                RepositoryHolder38(dataRepository)
            }
            10 -> {
                val dataRepository = scope.get(DataRepository::class, null, null) as DataRepository
                LocaleProvider(dataRepository)
            }
            11 -> {
                val keyValueRepository = scope.get(KeyValueRepository::class, null, null) as KeyValueRepository
                val resetPasswordApi = scope.get(ResetPasswordApi::class, null, null) as ResetPasswordApi
                val qualifier = MiscUtils.nameOf("profile scs repository")
                val homeLoader = scope.get(ScsHomeLoader::class, qualifier, null) as ScsHomeLoader
                val urlApi = scope.get(UrlApi::class, null, null) as UrlApi
                ProfileScsRepository(keyValueRepository, resetPasswordApi, homeLoader, urlApi)
            }
            12 -> {
                val dataRepository = scope.get(DataRepository::class, null, null) as DataRepository
                RepositoryHolder25(dataRepository)
            }
            13 -> {
                val dataRepository = scope.get(DataRepository::class, null, null) as DataRepository
                SubscriptionRepositoryHolder(dataRepository)
            }
            14 -> {
                val dataRepository = scope.get(DataRepository::class, null, null) as DataRepository
                InAppPurchaseHolder(dataRepository)
            }
            15 -> {
                val dataRepository = scope.get(DataRepository::class, null, null) as DataRepository
                RepositoryHolder51(dataRepository)
            }
            16 -> {
                val priceMapper = scope.get(SubscriptionPriceMapper::class, null, null) as SubscriptionPriceMapper
                InAppProductStateMapper(priceMapper)
            }
            17 -> {
                val featureToggles = scope.get(FeatureToggleRepository::class, null, null) as FeatureToggleRepository
                DeleteAccountService(featureToggles)
            }
            18 -> {
                // The Android Context comes from AppModules.resolveContext rather than a class
                // lookup, so this mapper can format prices with app resources.
                val context: Context = AppModules.resolveContext(scope)
                SubscriptionPriceMapper(context)
            }
            19 -> SettingsMapper()
            20 -> NotificationCounter()
            21 -> {
                val recipeRepository = scope.get(RecipeRepository::class, null, null) as RecipeRepository
                RemoteMonitoringRepositoryHolder2(recipeRepository)
            }
            22 -> {
                val profileRepository = scope.get(ProfileRepository::class, null, null) as ProfileRepository
                UserNameUpdater(profileRepository)
            }
            // Returns the DefaultPolicy object itself, so every resolution yields the same
            // instance.
            23 -> DefaultPolicy
            24 -> {
                val domainModelMapper = scope.get(DomainModelMapper3::class, null, null) as DomainModelMapper3
                val recipeMapper = scope.get(RecipeMapper::class, null, null) as RecipeMapper
                val notificationCounter = scope.get(NotificationCounter::class, null, null) as NotificationCounter
                // This lookup depends on branch 23, while NotificationCounter and
                // DomainModelMapper3 come from branch 20 and the fallback branch.
                val defaultPolicy = scope.get(DefaultPolicy::class, null, null) as DefaultPolicy
                ProfileLoader(domainModelMapper, recipeMapper, notificationCounter, defaultPolicy)
            }
            25 -> {
                val featureToggles = scope.get(FeatureToggleRepository::class, null, null) as FeatureToggleRepository
                IsAccessibilityStatementEnabledUseCase(featureToggles)
            }
            26 -> LegalInformationListMapper()
            27 -> {
                val errorReporter = scope.get(ErrorReporter::class, null, null) as ErrorReporter
                val profileSource = scope.get(ProfileSource::class, null, null) as ProfileSource
                val userRepository = scope.get(UserRepository::class, null, null) as UserRepository
                val collectionHolder = scope.get(LoadPrivateUserProfileUseCase::class, null, null) as LoadPrivateUserProfileUseCase
                val deleteAccountUseCase = scope.get(DeleteAccountUseCase::class, null, null) as DeleteAccountUseCase
                val cookingActivities = scope.get(CookingActivitiesHolder::class, null, null) as CookingActivitiesHolder
                val notificationSettings = scope.get(NotificationSettingsProvider::class, null, null) as NotificationSettingsProvider
                val pushStatus = scope.get(PushNotificationStatus::class, null, null) as PushNotificationStatus
                val capabilityObserver = scope.get(CapabilityObserver::class, null, null) as CapabilityObserver
                val profileLoader = scope.get(ProfileLoader::class, null, null) as ProfileLoader
                val profileSettings = scope.get(ProfileSettingsProvider::class, null, null) as ProfileSettingsProvider
                val trackNotificationsOpened = scope.get(TrackNotificationsOpenedUseCase::class, null, null) as TrackNotificationsOpenedUseCase
                // Twelve collaborators are resolved in constructor order. A missing binding for
                // any one of them stops creation of the whole view model.
                ProfileViewModel2(errorReporter, profileSource, userRepository, collectionHolder, deleteAccountUseCase, cookingActivities, notificationSettings, pushStatus, capabilityObserver, profileLoader, profileSettings, trackNotificationsOpened)
            }
            28 -> {
                val errorReporter = scope.get(ErrorReporter::class, null, null) as ErrorReporter
                val accessibilityUseCase = scope.get(IsAccessibilityStatementEnabledUseCase::class, null, null) as IsAccessibilityStatementEnabledUseCase
                val legalInfoMapper = scope.get(LegalInformationListMapper::class, null, null) as LegalInformationListMapper
                // Uses the products of branches 25 and 26, so both must be registered alongside
                // this one.
                ProfileViewModel(errorReporter, accessibilityUseCase, legalInfoMapper)
            }
            else -> DomainModelMapper3()
        }
    }
}
