/*
 * Builds a stand-alone demo screen that shows the Today entry point inside a themed scaffold,
 * framed by two tinted placeholder bars that mimic a host app's header and bottom tab bar. The
 * close icon in the top bar and the back handler both call navigator.finish(), so either one ends
 * the demo. The Column stacks the header bar, TodayEntryPoint and the bottom bar in that order.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today

import a_plugin.BackButton
import a_plugin.PluginNavigator
import a_plugin.SystemBarsAppearance
import a_plugin.AppTheme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer

// Simulated host-app bar with a centered label
@Composable
private fun DemoPlaceholderBar(text: String) {
    // Each bar's height is a fraction of the height it is offered. If 800 px are offered, the bar
    // is 80 px tall, and the tint is the highlight colour at 20% opacity.
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .fillMaxHeight(0.1f)
            .background(
                color = AppTheme.colors.background.highlight.copy(alpha = 0.2f),
                shape = RectangleShape,
            )
    ) {
        // The Text fills the full width and uses centered alignment, so the label stays centered
        // horizontally however long it is.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth(1f)
                .align(Alignment.Center),
            textAlign = TextAlign.Center
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TodayDemoNavHost(
    navigator: PluginNavigator,
    modifier: Modifier = Modifier
) {
    // Must run before the back handler and theme are set up, because it is called on every
    // recomposition of this screen.
    SystemBarsAppearance({ false }, { false })

    // The lambda shares the close icon's exit path, so back and close behave the same.
    BackButton({ navigator.finish() }, false)

    AppTheme {
        // The container's two lambda parameters are ignored, so the layout here does not depend on
        // them.
        MyGoalsAppContainer(
            modifier = modifier
        ) { _, _ ->
            Scaffold(
                topBar = {
                    DemoTopBar(
                        title = "Today View Demo",
                        navigationIconRes = R.drawable.ic_close,
                        onNavigationClick = { navigator.finish() }
                    )
                },
                content = { innerPadding ->
                    Box(
                        modifier = Modifier
                            .padding(innerPadding)
                            .fillMaxSize()
                    ) {
                        Column(
                            modifier = Modifier.fillMaxSize()
                        ) {
                            // Placeholder for Evromex header (simulated)
                            DemoPlaceholderBar("Evromex header for the my week tab")

                            // weight(1f) gives the entry point only the height left after both
                            // bars are measured, which keeps the bottom bar on screen.
                            TodayEntryPoint(
                                navigator,
                                Modifier
                                    .fillMaxWidth(1f)
                                    .weight(1f)
                            )

                            // Placeholder for Evromex bottom tab navigator (simulated)
                            DemoPlaceholderBar("Evromex bottom tab navigator")
                        }
                    }
                }
            )
        }
    }
}
