/*
 * Builds one of thirty object kinds for the Koin container, chosen by the caseIndex fixed at
 * construction. Each invoke resolves the needed collaborators from the given scope and then does
 * one of three things: wraps them in a new object, creates a Retrofit service interface, or hands
 * off to a use-case builder. Most lookups pass no qualifier and no parameters. The named lookups
 * depend on other registrations under those exact names, such as the two Retrofit clients. The
 * parametersHolder is forwarded only in the last two branches.
 */
package a_plugin

import com.evromex.android.foundation.data.served.ServedItemMapper
import com.squareup.moshi.Moshi
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.di.provideUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.di.createGetDashboardUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

// Creates the dependency selected by caseIndex.
class ServiceFactory3(val caseIndex: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Any index outside 0..28, including a negative one, falls through to the dashboard use
        // case instead of failing.
        return when (caseIndex) {
            0 -> ForYouRecommendationHolder2(scope.get<ResourceProvider>(ResourceProvider::class, null, null))
            1 -> CampaignHolder(scope.get(CampaignRepository::class, null, null))
            2 -> CustomerDevicesHolder(scope.get(AuthRepository::class, null, null))
            3 -> ShoppingListSource(scope.get(ShoppingListRepository::class, null, null))
            4 -> ShoppingListLoader(scope.get(ShoppingListRepository::class, null, null))
            // Cases 5, 20, 21 and 23 all build an ScsHomeLoader from the same profile source. They
            // differ only in the number given to HomeLinkHandler and in whether a third string
            // argument is passed.
            5 -> ScsHomeLoader(
                scope.get<CommunityProfileSource2>(CommunityProfileSource2::class, null, null),
                HomeLinkHandler(scope, 12)
            )
            6 -> ForYouDependencies(scope.get(MarkerContract::class, null, null))
            7 -> NotificationObserver(scope.get(ApiConfig::class, null, null))
            // The observer is looked up from the scope rather than built here, so this branch
            // works only if a NotificationObserver can be resolved there; Koin's lookup fails
            // otherwise.
            8 -> NotificationCategoryEnabler(
                scope.get(ApiConfig::class, null, null),
                scope.get(NotificationObserver::class, null, null)
            )

            9 -> NotificationDependencies(
                scope.get<ApiConfig>(ApiConfig::class, null, null),
                scope.get<FeatureToggleRepository>(FeatureToggleRepository::class, null, null)
            )

            10 -> EnvironmentApiClient(
                scope.get<RootHomeApi>(RootHomeApi::class, null, null),
                scope.get<EnvironmentSettings>(EnvironmentSettings::class, null, null)
            )

            // The loader is fetched under the qualifier "recommender scs repository", so it needs
            // an ScsHomeLoader registered with that exact name; an unqualified loader would not
            // match.
            11 -> HomeRepositoryImpl(
                scope.get<RecipeRecommendationApi>(RecipeRecommendationApi::class, null, null),
                scope.get<ScsHomeLoader>(
                    ScsHomeLoader::class,
                    MiscUtils.nameOf("recommender scs repository"),
                    null
                ),
                scope.get<RecommendationMapper>(RecommendationMapper::class, null, null)
            )

            12 -> MoshiKeyValueStore(
                scope.get<KeyValueRepository>(KeyValueRepository::class, null, null),
                scope.get<Moshi>(Moshi::class, null, null)
            )

            13 -> RecipeImportGuard(scope.get<ImportPrivilegeUseCase>(ImportPrivilegeUseCase::class, null, null))
            // Each Retrofit branch picks one of two named Retrofit instances and creates the
            // service interface from it. Cases 14 and 25 use the "non auth client"; cases 15, 17,
            // 18, 19 and 26 use the "auth client".
            14 -> scope.get<Retrofit>(
                Retrofit::class,
                MiscUtils.nameOf("non auth client"),
                null
            ).create(EvromexServedService::class.java)

            15 -> scope.get<Retrofit>(
                Retrofit::class,
                MiscUtils.nameOf("auth client"),
                null
            ).create(EvromexServedApi::class.java)

            16 -> RemoteMonitoringRepositoryHolder(scope.get<RecipeRepository>(RecipeRepository::class, null, null))
            17 -> scope.get<Retrofit>(
                Retrofit::class,
                MiscUtils.nameOf("auth client"),
                null
            ).create(CopilotService::class.java)

            18 -> scope.get<Retrofit>(
                Retrofit::class,
                MiscUtils.nameOf("auth client"),
                null
            ).create(CampaignHomeApi::class.java)

            19 -> scope.get<Retrofit>(
                Retrofit::class,
                MiscUtils.nameOf("auth client"),
                null
            ).create(CampaignService::class.java)

            20 -> ScsHomeLoader(
                scope.get<CommunityProfileSource2>(CommunityProfileSource2::class, null, null),
                HomeLinkHandler(scope, 9),
                "copilot"
            )

            21 -> ScsHomeLoader(
                scope.get<CommunityProfileSource2>(CommunityProfileSource2::class, null, null),
                HomeLinkHandler(scope, 7),
                "campagin_bridge"
            )

            // Unlike in the Retrofit branches, the "non auth client" qualifier here selects an
            // AuthClientConfig. It is passed along with the false flag and a context obtained from
            // the scope.
            22 -> ClientProvider(
                contextOf(scope),
                false,
                scope.get<AuthClientConfig>(
                    AuthClientConfig::class,
                    MiscUtils.nameOf("non auth client"),
                    null
                )
            )

            23 -> ScsHomeLoader(
                scope.get<CommunityProfileSource2>(CommunityProfileSource2::class, null, null),
                HomeLinkHandler(scope, 14)
            )

            // EvromexServedApi is resolved by type with no qualifier; it is the same type that
            // case 15 creates from the auth client. The loader comes under the name "evromex
            // served scs repository".
            24 -> EvromexServedRepository(
                scope.get<EvromexServedApi>(EvromexServedApi::class, null, null),
                scope.get<ScsHomeLoader>(
                    ScsHomeLoader::class,
                    MiscUtils.nameOf("evromex served scs repository"),
                    null
                ),
                scope.get<ServedItemMapper>(ServedItemMapper::class, null, null)
            )

            25 -> scope.get<Retrofit>(
                Retrofit::class,
                MiscUtils.nameOf("non auth client"),
                null
            ).create(NotificationCenterService::class.java)

            26 -> scope.get<Retrofit>(
                Retrofit::class,
                MiscUtils.nameOf("auth client"),
                null
            ).create(NotificationCenterApi::class.java)

            27 -> LoadRemoteMonitoringServerUseCase(scope.get<RecipeRepository>(RecipeRepository::class, null, null))
            // The last two branches pass the scope and the caller's parameters straight to their
            // builder functions instead of resolving dependencies here.
            28 -> provideUseCase(scope, parametersHolder)
            else -> createGetDashboardUseCase(scope, parametersHolder)
        }
    }
}
