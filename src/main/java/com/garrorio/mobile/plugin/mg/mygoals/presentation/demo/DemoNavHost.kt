/*
 * Builds the demo launcher: a themed Material3 Scaffold whose top bar close icon and back handler
 * both call navigator.finish(), and whose body hands DemoContainer one lambda per demo route, each
 * calling navigator.navigate. The same navigator also goes to the two embedded entry points, so
 * every exit and every navigation from this screen goes through it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.demo

import a_plugin.AppTheme
import a_plugin.PluginBackHandler
import a_plugin.PluginNavigator
import a_plugin.SystemBarAppearance
import a_plugin.appColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.MyGoalsForYouIconEntryPoint
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.plugin.FlexOptionsEmbeddedPlugin
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsDailyGuidanceDemoRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsDashboardRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsGoalFitDemoRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsMealAnalysisRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsOnboardingRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsOverviewRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsProgramsRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsRegenerationIndexDemoRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsTodayDemoRoute

@Composable
fun DemoNavHost(
    modifier: Modifier = Modifier,
    navigator: PluginNavigator
) {
    // Both appearance flags are passed as lambdas that always return false, so they stay constant
    // for this screen.
    SystemBarAppearance({ false }, { false })

    AppTheme {
        // Only the container's content modifier is used, and the Scaffold gets it with the primary
        // background; the second lambda argument is ignored.
        MyGoalsAppContainer { contentModifier, _ ->
            Scaffold(
                modifier = contentModifier.background(appColors().background.primary),
                topBar = {
                    DemoTopBar(onBackClicked = { navigator.finish() })
                },
                containerColor = appColors().background.primary,
                contentWindowInsets = WindowInsets.safeDrawing,
            ) { padding ->
                PluginBackHandler({ navigator.finish() }, false)
                // Applies the Scaffold's inner padding, which covers the top bar and the
                // safeDrawing insets, so content is not drawn beneath them.
                Column(modifier = Modifier.padding(padding)) {
                    // Callbacks are matched to DemoContainer's parameters by position, so
                    // reordering them would wire an entry to the wrong route. The goal-fit route
                    // appears twice, once with true and once with false. Onboarding always
                    // receives the fixed argument shown.
                    DemoContainer(
                        Modifier.fillMaxWidth().fillMaxHeight(),
                        { navigator.navigate(MyGoalsOnboardingRoute("program_fit_with_TM")) },
                        { navigator.navigate(MyGoalsMealAnalysisRoute()) },
                        { navigator.navigate(MyGoalsProgramsRoute()) },
                        { navigator.navigate(MyGoalsOverviewRoute()) },
                        { navigator.navigate(MyGoalsDashboardRoute()) },
                        { navigator.navigate(MyGoalsDailyGuidanceDemoRoute) },
                        { navigator.navigate(MyGoalsGoalFitDemoRoute(true)) },
                        { navigator.navigate(MyGoalsGoalFitDemoRoute(false)) },
                        { navigator.navigate(MyGoalsTodayDemoRoute) },
                        { navigator.navigate(MyGoalsRegenerationIndexDemoRoute) },
                    ) {
                        // Trailing content: both embedded entry points receive this screen's
                        // navigator, the same one the entries above use.
                        FlexOptionsEmbeddedPlugin(navigator)
                        MyGoalsForYouIconEntryPoint(navigator)
                    }
                }
            }
        }
    }
}

@Composable
fun DemoTopBar(onBackClicked: () -> Unit) {
    // The full package path is needed because this function is also named DemoTopBar; an
    // unqualified call would resolve to itself and recurse.
    com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar(
        title = "My Goals Demo",
        navigationIconRes = R.drawable.ic_close,
        onNavigationClick = onBackClicked
    )
}
