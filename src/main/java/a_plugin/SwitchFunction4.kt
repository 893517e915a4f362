/*
 * A two-argument function whose fixed id selects one of thirty branches: ids 0 to 28 each have a
 * case and any other id takes the last one. Many branches read their arguments as a Koin Scope and
 * ParametersHolder, resolve dependencies by class with scope.get and return one newly built
 * object, and branches 1 and 3 also start coroutines on ApplicationScope first. Other branches
 * pass a Composer and an Int to Compose content, build three-value pager lists, or forward typed
 * arguments to helper functions. Apart from id an instance holds no state, so it runs the same
 * branch on every call.
 */
package a_plugin

import androidx.compose.runtime.Composer
import com.garrorio.mobile.plugin.mg.development.settings.ui.components.renderAuthenticationSection
import com.garrorio.mobile.plugin.mg.development.settings.ui.components.renderTokenManagementSection
import com.garrorio.mobile.plugin.mg.mygoals.domain.completePhaseUseCase.di.createCompletePhaseUseCase
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text.badgeTextContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.composables.archProgressIndicatorContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.composables.archProgressIndicatorWithIconContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.infoIcon
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi.underweightPreview
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composables.fitWithThermomixCard
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.addFlexOptionsContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.aiSummaryPreview
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.aiSummaryWithIllustrationPreview
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.hideSummaryIconContent
import io.ktor.client.plugins.websocket.BuildersKt
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.cio.internals.CharsKt
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.io.encoding.Base64
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Any id outside 0 to 28, negative values included, runs the final else branch.
 */
public final class SwitchFunction4(
    public final val id: Int,
    b: Byte,
) : Function2<Any?, Any?, Any?> {
    // The argument is ignored; this constructor always selects branch 12.
    public constructor(i: Int) : this(
        id = 12,
        b = 0,
    )

    /**
     * Arguments are cast without checks, so a value of the wrong type throws ClassCastException;
     * branch 12 never reads p2.
     */
    public override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (id) {
            0 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Each dependency is looked up by class alone, and the two null arguments mean no
                // qualifier and no parameters.
                return OpenIdConnectRepository(
                    scope.get(HttpClientHolder::class, null, null),
                    scope.get(Base64::class, null, null),
                    scope.get(ClientPlatform::class, null, null),
                    scope.get(SealedMarker::class, null, null),
                    scope.get(EnvironmentStateStore::class, null, null),
                )
            }
            1 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Needs an OpenIdConnectRepository, the type branch 0 builds, in the same scope.
                val tokenManager = TokenManager(scope.get(TokenStorage::class, null, null), scope.get(OpenIdConnectRepository::class, null, null))
                // The launched job is neither kept nor awaited, so tokenManager is returned while
                // TokenLoadSuspendLambda may still be running on loadingDispatcher.
                BuildersKt2.launch(ApplicationScope.INSTANCE, Dispatchers2.loadingDispatcher, null, TokenLoadSuspendLambda(tokenManager, null), 2)
                return tokenManager
            }
            2 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return AuthenticationPublisher(scope.get(RatingSourceFactory::class, null, null))
            }
            3 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Resolves the types that branches 1 and 2 build.
                val appComponent = AppComponent(scope.get(TokenManager::class, null, null), scope.get(AuthenticationPublisher::class, null, null))
                val context = ApplicationScope.INSTANCE
                val dispatcher = Dispatchers2.collectingDispatcher
                // Seven collectors share this appComponent and collectingDispatcher, started with
                // kinds 1, 0, 2, 4, 6, 7 and 8 in that order; as in branch 1, none of the jobs is
                // kept.
                BuildersKt2.launch(context, dispatcher, null, SessionCollectorLambda(appComponent, null, 1), 2)
                BuildersKt2.launch(context, dispatcher, null, SessionCollectorLambda(appComponent, null, 0), 2)
                BuildersKt2.launch(context, dispatcher, null, SessionCollectorLambda(appComponent, null, 2), 2)
                BuildersKt2.launch(context, dispatcher, null, SessionCollectorLambda(appComponent, null, 4), 2)
                BuildersKt2.launch(context, dispatcher, null, SessionCollectorLambda(appComponent, null, 6), 2)
                BuildersKt2.launch(context, dispatcher, null, SessionCollectorLambda(appComponent, null, 7), 2)
                BuildersKt2.launch(context, dispatcher, null, SessionCollectorLambda(appComponent, null, 8), 2)
                return appComponent
            }
            4 -> {
                return BuildersKt.o(p1 as URLBuilder, p2 as URLBuilder)
            }
            5 -> {
                return BuildersKt.p(p1 as URLBuilder, p2 as URLBuilder)
            }
            6 -> {
                val navState = p1 as NavControllerState
                // Builds the list current page, page offset, page count, with the offset clamped
                // to -0.5..0.5, so 0.7 becomes 0.5, -0.8 becomes -0.5 and 0.3 passes through.
                val values = arrayOfNulls<Any>(3)
                val state = p2 as PagerStateModel
                val stable = PagerStateModel.STABLE
                values[0] = state.scrollPosition.currentPage.read()
                values[1] = state.scrollPosition.pageOffset.read().coerceIn(-0.5F, 0.5F)
                values[2] = state.pageCountState.getValue()
                return listOf(*values)
            }
            7 -> {
                val navState = p1 as NavControllerState
                val values = arrayOfNulls<Any>(3)
                // Same three-value shape as branch 6, but read from delegate.inner, with the
                // offset left unclamped and the count taken from pageCount() instead of
                // pageCountState.
                val delegate = p2 as ScrollableStateDelegate
                values[0] = delegate.inner.scrollPosition.currentPage.read()
                val state = delegate.inner
                values[1] = state.scrollPosition.pageOffset.read()
                values[2] = state.pageCount()
                return listOf(*values)
            }
            8 -> {
                return CharsKt.a(p1 as HttpMethod, p2 as Int)
            }
            9 -> {
                return CombinedContext.b(p1 as String, p2 as CoroutineContext.Element)
            }
            10 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // A new Json instance is created on each call, configured by LambdaDispatcher6
                // with id 22.
                return Json(builderAction = LambdaDispatcher6(22))
            }
            11 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Returns the shared Base64.Default object rather than a new encoder.
                return Base64.Default
            }
            12 -> {
                val composer = p1 as Composer
                // updateFlags(1) supplies the changed bits, since p2 is not read in this branch.
                AuthStateCatalog.Divider(composer, ChangedBits.updateFlags(1))
                return Unit
            }
            13 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return CoreHttpClientHolder2(scope.get(HttpClientHolder::class, null, null))
            }
            14 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Depends on CoreHttpClientHolder2, the type branch 13 builds, together with
                // RequestClient and LocalizationService.
                return RemoteLinksRepository(scope.get(CoreHttpClientHolder2::class, null, null), scope.get(RequestClient::class, null, null), scope.get(LocalizationService::class, null, null))
            }
            15 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Depends on RemoteLinksRepository from branch 14, which in turn needs the type
                // from branch 13.
                return TokenFetcher(scope.get(RemoteLinksRepository::class, null, null))
            }
            16 -> {
                return createCompletePhaseUseCase(p1 as Scope, p2 as ParametersHolder)
            }
            17 -> {
                // Branches 17 to 26 pass the Composer and the Int unchanged to a content function
                // and return its result.
                return hideSummaryIconContent(p1 as Composer, p2 as Int)
            }
            18 -> {
                return aiSummaryPreview(p1 as Composer, p2 as Int)
            }
            19 -> {
                return addFlexOptionsContent(p1 as Composer, p2 as Int)
            }
            20 -> {
                return aiSummaryWithIllustrationPreview(p1 as Composer, p2 as Int)
            }
            21 -> {
                return fitWithThermomixCard(p1 as Composer, p2 as Int)
            }
            22 -> {
                return infoIcon(p1 as Composer, p2 as Int)
            }
            23 -> {
                return archProgressIndicatorContent(p1 as Composer, p2 as Int)
            }
            24 -> {
                return archProgressIndicatorWithIconContent(p1 as Composer, p2 as Int)
            }
            25 -> {
                return renderAuthenticationSection(p1 as Composer, p2 as Int)
            }
            26 -> {
                return renderTokenManagementSection(p1 as Composer, p2 as Int)
            }
            27 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val instance = ComposeObject.INSTANCE
                // hasChanges is false only when the low two bits of intValue are binary 10, so 2
                // or 6 give false while 0, 1, 3 or 5 give true; flags keeps only bit 0.
                val hasChanges = (intValue and 3) != 2
                val flags = intValue and 1
                // Throws ClassCastException if the Composer is any other implementation.
                val composerImpl = composer as ComposerImpl
                // The illu_avatar_chefshat_floating painter is resolved only when U returns true;
                // otherwise X is called and the resource is never touched.
                if (composerImpl.U(flags, hasChanges)) {
                    val defaultValue = ComposeDefaults.defaultValue
                    androidx.compose.foundation.e.a(
                        PainterResources.resolvePainter(com.garrorio.evromex.R.drawable.illu_avatar_chefshat_floating, composerImpl, 0),
                        null,
                        null,
                        null,
                        null,
                        0.0F,
                        composerImpl,
                        56,
                        124,
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            28 -> {
                return badgeTextContent(p1 as Composer, p2 as Int)
            }
            else -> {
                // Reached by id 29 and by every other id outside 0 to 28.
                return underweightPreview(p1 as Composer, p2 as Int)
            }
        }
    }
}
