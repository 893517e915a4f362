/*
 * Acts as a Koin definition factory: each instance is bound to one definitionId, and invoking it
 * with a scope and parameters builds the matching object. Most branches resolve their constructor
 * arguments from the scope, some by a qualifier name. Branch 23 also reads values from the passed
 * parameters. Any id that no branch lists, such as 29 or -1, falls through to RecipeRepository.
 */
package a_plugin

import com.evromex.android.foundation.data.served.ServedItemMapper
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.served.ServedContentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceDefinitions3(val definitionId: Int): Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (definitionId) {
        0 -> ContentRepository(scope.get())
        // The second argument uses the community integration name, so it resolves a different
        // ScsRepository from the one branch 2 receives.
        1 -> CommunityIntegrationRepository(scope.get(), scope.get(named("community integration scs repository")))
        2 -> {
            val notificationApi: NotificationApi = scope.get()
            val scsRepository: ScsRepository = scope.get(named("notification scs repository"))
            val appSettings: AppSettings = scope.get()
            val preferences: NotificationPreferences = scope.get()
            val mapper: NotificationMapper = scope.get()
            // Arguments are resolved in one order but passed in another: preferences goes second,
            // ahead of scsRepository.
            NotificationRepository(notificationApi, preferences, scsRepository, appSettings, mapper)
        }
        3 -> DeviceRepository(scope.get())
        4 -> ListLocalDataSource(scope.get(), scope.get())
        5 -> UserPreferencesRepository(scope.get())
        6 -> AccountLocalDataSource(scope.get(), scope.get())
        7 -> NotificationLocalDataSource(scope.get(), scope.get(), scope.get())
        8 -> SettingsMapper()
        9 -> ListMapper()
        10 -> AccountMapper()
        11 -> SearchMapper()
        12 -> DeviceLocalDataSource(scope.get(), scope.get())
        // PublicApi is created from the client registered as "non auth client", while branch 26
        // creates CommunityIntegrationApi from "auth client".
        13 -> scope.get<ApiClient>(named("non auth client")).create(PublicApi::class.java)
        14 -> DeviceStatusRepository(scope.get(), scope.get())
        15 -> ServedItemMapper()
        16 -> SyncCoordinator(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
        17 -> DeviceEntityMapper()
        // The first argument is resolved under the "imageSize" name and the second by type alone.
        18 -> ServedContentMapper(scope.get(named("imageSize")), scope.get())
        19 -> ImageLoaderFactory(scope.contextOf(), scope.get())
        20 -> LinkResolver(scope.get())
        21 -> MachineSettingsRepository(scope.get(), scope.get())
        22 -> TrackingRepository(scope.get())
        23 -> {
            // Destructuring takes the first two passed parameters as the view and the activity, so
            // callers must supply them in that order.
            val (view: SystemSettingsView, activity: MvpActivity) = params
            // The activity is forwarded as a parameter when the middle dependency is resolved, and
            // the view goes to the presenter directly.
            SystemSettingsPresenter(view, scope.get { parametersOf(activity) }, scope.get())
        }
        24 -> SystemSettingsRepository(scope.get())
        // Besides the resolved argument, the repository gets a ScopeFunction built from this scope
        // and the number 15.
        25 -> ScsRepository(scope.get(), ScopeFunction(scope, 15))
        26 -> scope.get<ApiClient>(named("auth client")).create(CommunityIntegrationApi::class.java)
        27 -> ConsentRepository(scope.get())
        28 -> ContextSettingsProvider(scope.contextOf())
        else -> RecipeRepository(scope.get(), scope.get(), scope.get())
    }
}
