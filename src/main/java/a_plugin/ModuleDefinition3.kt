/*
 * One two-argument factory serves many unrelated definitions and callbacks, and kind selects which
 * one. Most branches are Koin definitions that take a Scope and ParametersHolder and either
 * delegate to feature factory functions or build storage, auth and HTTP objects from scope.get
 * lookups. Some branches are Compose saver lambdas that turn scroll state into lists. Casts fail
 * with ClassCastException when the arguments do not match the chosen branch.
 */
package a_plugin

import android.content.Context
import android.content.SharedPreferences
import com.garrorio.mobile.plugin.mg.mygoals.common.log.createLog
import com.garrorio.mobile.plugin.mg.mygoals.common.log.io.IOUtils
import com.garrorio.mobile.plugin.mg.mygoals.data.module.di.createModuleRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.goalfitstate.di.createPublisher as createGoalFitStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.domain.logMealAnalysisUseCase.di.createLogMealAnalysisUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.di.createMyGoalsProgramStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.hostcommunication.messagestate.di.createPublisher as createMessageStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.di.createMealAnalysisViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.di.createViewModel as createKnowledgeNuggetViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.di.createViewModel as createModuleDetailViewModel
import com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.di.createRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.di.createMealAnalysisRepository
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.serialization.json.Json
import java.io.File
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * kind 28 and anything above it fall through to the program-state publisher in the else branch.
 */
class ModuleDefinition3(
    val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(i: Any?, i1: Any?): Any? {
        return when (kind) {
            0 -> io.ktor.http.cio.a(i as Char, i1 as Int)
            1 -> io.ktor.http.cio.b(i as Char, i1 as Int)
            2 -> HttpRequestRetryConfig.g(i as HttpRetryModifyRequestContext, i1 as HttpRequestBuilder)
            // Compares two files by date, for use as a comparator.
            3 -> IOUtils.compareByDate(i as File, i1 as File)
            4 -> createKnowledgeNuggetViewModel(i as Scope, i1 as ParametersHolder)
            5 -> createRepository(i as Scope, i1 as ParametersHolder)
            6 -> {
                i as LazyGridSpanScope
                i1 as Int
                SpanDefaults.defaultSpan
                // The span is always 1, whatever grid scope and item index are passed.
                ItemSpan(1)
            }
            7 -> {
                with(i as SaverScope) {
                    val state = i1 as ScrollingState
                    // Saves the scroll state as a two-element list: the first item index, then its
                    // offset.
                    listOf(
                        state.scrollPosition.indexState.intValue,
                        state.scrollPosition.offsetState.intValue,
                    )
                }
            }
            8 -> {
                with(i as SaverScope) {
                    val state = i1 as LazyItemState
                    listOf(
                        state.staggeredGridState.indexState.intValue,
                        state.staggeredGridState.offsetState.intValue,
                    )
                }
            }
            9 -> {
                with(i as SaverScope) {
                    val state = i1 as LazyItemMapProvider
                    // Returns null when the saved map is empty, so nothing is stored for an empty
                    // save.
                    state.performSave().takeIf { it.isNotEmpty() }
                }
            }
            10 -> {
                with(i as SaverScope) {
                    val state = i1 as ScrollStateProvider
                    // Saves two values in this order: the indices, then the offsets.
                    listOf(state.scrollState.indices, state.scrollState.offsets)
                }
            }
            11 -> {
                // The three preference branches differ only in file name, and each opens its file
                // in MODE_PRIVATE.
                ScopeContexts.androidContext(i as Scope).getSharedPreferences(
                    "com.garrorio.mobile.core.prefs",
                    Context.MODE_PRIVATE,
                )
            }
            12 -> {
                ScopeContexts.androidContext(i as Scope).getSharedPreferences(
                    "com.garrorio.mobile.core.arguments_prefs",
                    Context.MODE_PRIVATE,
                )
            }
            13 -> {
                ScopeContexts.androidContext(i as Scope).getSharedPreferences(
                    "com.garrorio.mobile.core.secured_prefs",
                    Context.MODE_PRIVATE,
                )
            }
            14 -> {
                val scope = i as Scope
                // This qualifier must match the name under which the default SharedPreferences is
                // registered, or the lookup fails.
                val qualifier = Qualifiers.named("DEFAULT_SHARED_PREFS")
                val preferences = scope.get(SharedPreferences::class, qualifier, null) as SharedPreferences
                val json = scope.get(Json::class, null, null) as Json
                PreferencesStorage(preferences, json)
            }
            15 -> {
                val scope = i as Scope
                val qualifier = Qualifiers.named("SECURED_SHARED_PREFS")
                // Uses the preferences registered under the secured qualifier, which is separate
                // from the default file used by kind 14.
                val preferences = scope.get(SharedPreferences::class, qualifier, null) as SharedPreferences
                SecuredPreferencesStorage(preferences)
            }
            16 -> {
                val scope = i as Scope
                CoreStorageWrapper(scope.get(CoreStorage::class, null, null) as CoreStorage)
            }
            17 -> {
                val scope = i as Scope
                SuspendStateMachine3.lock
                val wrapper = scope.get(CoreStorageWrapper::class, null, null) as CoreStorageWrapper
                // The machine is returned right after the launch, without waiting for the launched
                // work.
                val machine = SuspendStateMachine3(wrapper)
                // Starts the machine's work on the application-wide coroutine scope
                CoroutineLauncher.launch(ApplicationScope.instance, null, null, SuspendAction(machine, null, 15), 3)
                machine
            }
            18 -> {
                val scope = i as Scope
                // Resolves the state machine that kind 17 creates, so this repository depends on
                // that definition.
                CodeGrantRepository(scope.get(SuspendStateMachine3::class, null, null) as SuspendStateMachine3)
            }
            19 -> {
                createLogMealAnalysisUseCase(i as Scope, i1 as ParametersHolder)
            }
            20 -> {
                createLog(i as Scope, i1 as ParametersHolder)
            }
            21 -> {
                val scope = i as Scope
                val params = i1 as ParametersHolder
                val client = scope.get(OAuthClient::class, null, null) as OAuthClient
                val sessionStore = scope.get(AuthSessionStore::class, null, null) as AuthSessionStore
                val navigator = scope.get(LoginNavigator::class, null, null) as LoginNavigator
                // The caller must pass OAuthLoginArgs as a parameter. If it is missing, this
                // throws DefinitionParameterException naming the full type.
                val args = params.getOrNull(OAuthLoginArgs::class)
                    ?: throw DefinitionParameterException(
                        "No value found for type '" + KClassNames.getFullName(OAuthLoginArgs::class) + "'"
                    )
                // The client, session store and navigator come from the scope; only args comes
                // from the call's parameters.
                OAuthLoginViewModel(client, sessionStore, navigator, args as OAuthLoginArgs)
            }
            22 -> {
                val scope = i as Scope
                val qualifier = Qualifiers.named("user agent prefix evromex app")
                // Only the prefix's value string goes into the HTTP client config.
                val prefix = (scope.get(UserAgentPrefix::class, qualifier, null) as UserAgentPrefix).value
                CoreHttpClientConfig(prefix)
            }
            23 -> {
                createMealAnalysisViewModel(i as Scope, i1 as ParametersHolder)
            }
            24 -> {
                createMealAnalysisRepository(i as Scope, i1 as ParametersHolder)
            }
            25 -> {
                createModuleDetailViewModel(i as Scope, i1 as ParametersHolder)
            }
            26 -> {
                createModuleRepository(i as Scope, i1 as ParametersHolder)
            }
            27 -> {
                createGoalFitStatePublisher(i as Scope, i1 as ParametersHolder)
            }
            28 -> {
                createMessageStatePublisher(i as Scope, i1 as ParametersHolder)
            }
            else -> {
                // This is the default branch for kind 28 and every higher or unrecognised kind.
                createMyGoalsProgramStatePublisher(i as Scope, i1 as ParametersHolder)
            }
        }
    }
}
