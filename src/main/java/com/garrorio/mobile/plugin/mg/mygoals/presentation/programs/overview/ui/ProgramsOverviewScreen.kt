/*
 * Hosts the program selection screen. It gets ProgramsOverviewViewModel from Koin, collects its
 * viewState with lifecycle awareness, and renders it inside MyGoalsAppContainer and a Scaffold
 * with a back-arrow top bar. Loading shows skeleton placeholders, and Success shows the programs
 * with a click handler. Error renders no list but raises one error toast. System back and the top
 * bar's arrow both call onBackClick.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ui

import a_plugin.ToastData
import a_plugin.ToastType

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.garrorio.evromex.R as EvromexR
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.ProvideShimmerProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.programsOverviewSkeletonLists
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ProgramsOverviewState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ProgramsOverviewViewModel
import com.garrorio.mobile.plugin.template.R

import org.koin.compose.viewmodel.koinViewModel

/**
 * onProgramClick gets the tapped program and whether the view model reports another active program
 * for its id; when it is null, taps do nothing. onShowToast is called only from the Error branch.
 */
@Composable
internal fun ProgramsOverviewScreen(
    onShowToast: (ToastData) -> Unit,
    modifier: Modifier = Modifier,
    onProgramClick: ((program: Program, hasAnotherActiveProgram: Boolean) -> Unit)? = null,
    onBackClick: () -> Unit = {}
) {
    val viewModel = koinViewModel<ProgramsOverviewViewModel>()
    // Collection pauses while the lifecycle is below STARTED, so state follows emissions only
    // while the screen is at least started.
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    // BackHandler is enabled by default, so system back goes to onBackClick instead of the normal
    // back dispatch.
    BackHandler { onBackClick() }
    MyGoalsAppContainer(modifier = modifier) { _, safePadding ->
        Scaffold(
            topBar = {
                DemoTopBar(
                    stringResource(R.string.tmde_mobile_mygoals_programs_title_selectprogram),
                    EvromexR.drawable.ic_arrow_left,
                    onNavigationClick = onBackClick
                )
            }
        ) { innerPadding ->
            Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
                ProvideShimmerProgress {
                    // state is a delegated property, so the Success branch casts explicitly rather
                    // than relying on a smart cast; a null program list becomes an empty list.
                    when (state) {
                        is ProgramsOverviewState.Loading -> ProgramsOverviewContent(
                            programs = programsOverviewSkeletonLists,
                            isLoading = true
                        )

                        is ProgramsOverviewState.Success -> ProgramsOverviewContent(
                            programs = (state as ProgramsOverviewState.Success).programs ?: emptyList(),
                            onItemClick = { program ->
                                onProgramClick?.invoke(program, viewModel.hasAnotherActiveProgram(program.id))
                            }
                        )

                        is ProgramsOverviewState.Error -> {
                            // The string is resolved during composition because the LaunchedEffect
                            // coroutine cannot call composable functions.
                            val message = stringResource(R.string.tmde_mobile_mygoals_general_error_generic)
                            // rememberSaveable keeps the flag across recomposition and
                            // configuration changes, so rotating while in Error does not show the
                            // toast again.
                            var toastShown by rememberSaveable { mutableStateOf(false) }
                            // A new state value restarts the effect, but the saved flag still
                            // blocks a second toast. The flag resets only if this Error branch
                            // leaves composition and is entered again, because its saved state is
                            // dropped when it leaves.
                            LaunchedEffect(state) {
                                if (!toastShown) {
                                    toastShown = true
                                    onShowToast(ToastData(message, ToastType.ERROR))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
