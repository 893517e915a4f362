/*
 * Shows a full-screen demo that stacks one RegenerationIndex card per element of
 * regenerationIndexDemoData in a scrolling column, below a top bar with a close icon. Both the
 * system back button and the top bar icon close the screen through onClose. Tapping meal tracking
 * on any card sets a shared toast state. That state draws an info toast over the bottom of the
 * screen until the toast is dismissed.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex

import a_plugin.AppTheme
import a_plugin.BackButton
import a_plugin.ToastData
import a_plugin.ToastType
import a_plugin.dimenDp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.ui.RegenerationIndex
import com.garrorio.uicomponents.android.fsb.compose.toast.FSBToastComponents

@Composable
fun RegenerationIndexDemoScreen(onClose: () -> Unit) {
    // remember keyed on onClose keeps the same back handler lambda across recompositions and
    // replaces it only when a different onClose is passed in.
    BackButton(onBackPressed = remember(onClose) { { onClose() } }, false)

    // Holds the toast being shown, or null for no toast; remember keeps it across recompositions
    // so the toast stays up while the cards recompose.
    val toastState = remember { mutableStateOf<ToastData?>(null) }

    // Rebuilt on each composition, but every card assigns this same content, so all cards raise
    // one identical info toast.
    val toastMessage = ToastData(
        message = "This can be tested on the Overview screen",
        type = ToastType.INFO,
    )
    AppTheme {
        // Both values the container hands to its content are ignored here.
        MyGoalsAppContainer(Modifier) { _, _ ->
            Box(modifier = Modifier.fillMaxSize()) {
                Scaffold(
                    topBar = {
                        DemoTopBar(
                            title = "Regeneration Index Demo",
                            navigationIconRes = R.drawable.ic_close,
                            onNavigationClick = { onClose() },
                        )
                    }
                ) { innerPadding ->
                    Column(
                        modifier = Modifier
                            .padding(innerPadding)
                            .verticalScroll(rememberScrollState())
                            .padding(dimenDp(R.dimen.spacing_2s)),
                        verticalArrangement = Arrangement.spacedBy(dimenDp(R.dimen.spacing_2s))
                    ) {
                        // Cards appear in the order the sequence yields them; time period
                        // selection does nothing, so each card keeps the period set in its demo
                        // state.
                        for (demoState in regenerationIndexDemoData) {
                            RegenerationIndex(
                                uiState = demoState,
                                onTimePeriodSelected = {},
                                onTrackMealsClick = { toastState.value = toastMessage },
                            )
                        }
                    }
                }

                // Composed after the Scaffold inside the Box, so it draws on top of the content at
                // the bottom center; dismissing sets the state back to null and removes it.
                toastState.value?.let { toast ->
                    FSBToastComponents.FSBToast(
                        toastData = toast,
                        onDismiss = { toastState.value = null },
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = dimenDp(R.dimen.spacing_3s)),
                    )
                }
            }
        }
    }
}
