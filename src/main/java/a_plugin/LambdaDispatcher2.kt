/*
 * Maps an integer index to one of many two-argument functions, used as Koin definitions,
 * composable bodies or plain helpers. invoke casts p1 and p2 to whatever the chosen branch needs,
 * so the caller must pair each index with matching arguments. A wrong type throws
 * ClassCastException. Some branches create a new object on every call. Others forward both
 * arguments to a named provider or to a composable screen.
 */
package a_plugin

import org.koin.core.parameter.parametersOf
import androidx.compose.runtime.Composer
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.di.createFlexOptionsRepository
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.di.createForYouIconEntryPointViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.di.provideFlexOptionsViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.di.provideFlexSuggestionsViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.di.providePluginViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.di.provideRefreshHandler
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.screen.previewNoOpMessageCallback
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime.ignoreTimeChange
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Each index selects one of the bundled two-argument lambda bodies.
class LambdaDispatcher2 : Function2<Any?, Any?, Any?> {

    /**
     * Fixed at construction. Any value outside 0 to 28, negative ones included, falls through to
     * the else branch.
     */
    val index: Int

    constructor(index: Int) {
        this.index = index
    }

    /**
     * The first argument is discarded. Only index is kept.
     */
    constructor(ignored: Int, index: Int) {
        this.index = index
    }

    /**
     * Indices 0, 27 and 28 ignore both arguments and return a new mapper on every call. Index 2
     * returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            0 -> DomainModelMapper()
            1 -> {
                // p1 must be a Koin Scope and p2 must give an ExploreParams and an MvpActivity.
                // WebViewPresenterParams is resolved with both values, MvpPresenterParams with the
                // activity only.
                val factory = p1 as Scope
                val params = p2 as ParametersHolder
                val exploreParams = params.a(0, ExploreParams::class) as ExploreParams
                val mvpActivity = params.a(1, MvpActivity::class) as MvpActivity
                val exploreUseCase = factory.get(ExploreUseCase::class, null, null) as ExploreUseCase
                val exploreRepository = factory.get(ExploreRepository::class, null, null) as ExploreRepository
                val webViewPresenterParams = factory.getWithParameters(
                    WebViewPresenterParams::class,
                    null,
                    parametersOf(*arrayOf<Any?>(exploreParams, mvpActivity))
                ) as WebViewPresenterParams
                val mvpPresenterParams = factory.getWithParameters(
                    MvpPresenterParams::class,
                    null,
                    parametersOf(*arrayOf<Any?>(mvpActivity))
                ) as MvpPresenterParams
                ExploreViewModel(exploreUseCase, exploreRepository, webViewPresenterParams, mvpPresenterParams)
            }
            2 -> Unit
            // Indices 3 and 5 to 17 ignore p2 and pass the composer together with vc7.Q(1) to a
            // preview or tabs demo screen.
            3 -> PreviewHost.Preview(p1 as Composer, vc7.Q(1))
            4 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // p2 is the composer's changed bitmask. For example, changed = 2 gives 2 and 3 =
                // 2, so parametersChanged is false and flags is 0. changed = 3 gives
                // parametersChanged true and flags 1.
                val parametersChanged = (changed and 3) != 2
                val flags = changed and 1
                val composerImpl = composer as fw1
                // When U returns true, a 20x20 close-circle icon is drawn with a shape built from
                // spacing_1s. Otherwise X is called instead.
                if (composerImpl.U(flags, parametersChanged)) {
                    val icon = pod.b(R.drawable.ic_close_circle_filled, composerImpl, 6)
                    val shape = kxa.b(ga7.g(composerImpl, R.dimen.spacing_1s))
                    val size = vxb.n(u02.v(yq7.c, shape), ga7.g(composerImpl, R.dimen.size_20x20))
                    wn5.b(icon, null, size, 0L, composerImpl, 48, 8)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            5 -> TabsDemoScreens.TextAndIconTabsDemo(p1 as Composer, vc7.Q(1))
            6 -> TabsDemoScreens.ScrollableTabsDemo(p1 as Composer, vc7.Q(1))
            7 -> TabsDemoScreens.IconTabsDemo(p1 as Composer, vc7.Q(1))
            8 -> TabsDemoScreens.PrimaryTabsDemo(p1 as Composer, vc7.Q(1))
            9 -> TabsDemoScreens.SecondaryTabsDemo(p1 as Composer, vc7.Q(1))
            10 -> TabsDemoScreens.BadgedTabsDemo(p1 as Composer, vc7.Q(1))
            11 -> TabsDemoScreens.DisabledTabsDemo(p1 as Composer, vc7.Q(1))
            12 -> TabsDemoScreens.LeadingIconTabsDemo(p1 as Composer, vc7.Q(1))
            13 -> TabsDemoScreens.CenteredTabsDemo(p1 as Composer, vc7.Q(1))
            14 -> TabsDemoScreens.TextTabsDemo(p1 as Composer, vc7.Q(1))
            15 -> TabsDemoScreens.CustomTabsDemo(p1 as Composer, vc7.Q(1))
            16 -> TabsDemoScreens.TabsDemo(p1 as Composer, vc7.Q(1))
            17 -> TabsDemoScreens.FixedTabsDemo(p1 as Composer, vc7.Q(1))
            18 -> ignoreTimeChange(p1 as Int, p2 as Int)
            19 -> createFlexOptionsRepository(p1 as Scope, p2 as ParametersHolder)
            20 -> provideRefreshHandler(p1 as Scope, p2 as ParametersHolder)
            21 -> provideFlexOptionsViewModel(p1 as Scope, p2 as ParametersHolder)
            22 -> provideFlexSuggestionsViewModel(p1 as Scope, p2 as ParametersHolder)
            23 -> providePluginViewModel(p1 as Scope, p2 as ParametersHolder)
            24 -> previewNoOpMessageCallback(p1 as String, p2 as String)
            // Index 25 returns a Boolean from structural equality, so two nulls compare equal.
            25 -> p1 == p2
            26 -> createForYouIconEntryPointViewModel(p1 as Scope, p2 as ParametersHolder)
            27 -> ForYouStripesMapper()
            28 -> ForYouContentMapper()
            else -> {
                // Only p1 is read. The data source is resolved from the scope, and the loader also
                // gets a ScopeLambdaDispatcher on the same scope with index 5.
                val factory = p1 as Scope
                val dataSource = factory.get(ScsHomeDataSource::class, null, null) as ScsHomeDataSource
                ScsHomeLoader(dataSource, ScopeLambdaDispatcher(factory, 5))
            }
        }
    }
}
