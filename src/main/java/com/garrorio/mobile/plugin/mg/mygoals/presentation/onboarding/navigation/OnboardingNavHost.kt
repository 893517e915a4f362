/*
 * Hosts the onboarding flow as a Compose navigation graph, where every screen shares one Koin
 * scope and a mediator that supplies the next and previous routes. The next and back callbacks ask
 * the mediator for a route and navigate through navigateSafely, which drops taps made while a
 * screen transition is still running. The mediator's submission state moves the graph to the
 * success screen on success and shows an error toast on failure. The scope is closed when this
 * composable leaves composition, unless the Activity is only being recreated for a configuration
 * change.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation

import a_plugin.PluginNavigator
import a_plugin.ToastData
import a_plugin.ToastType
import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation.MyGoalsNavHost
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation.ReturnToRootNavigationStore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation.screenEnterTransition
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation.screenExitTransition
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation.screenPopEnterTransition
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation.screenPopExitTransition
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsProgramsRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.PluginManagedBackBridge
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.OnboardingMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.OnboardingMediatorState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi.BmiScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.chapter.ChapterScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.dateInput.DateInputScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.freetext.FreeTextScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.legal.LegalScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.multichoice.MultiChoiceScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.numberinput.NumberInputScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.singlechoice.SingleChoiceScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.stepper.StepperScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.success.SuccessScreen
import com.garrorio.mobile.plugin.template.R
import com.garrorio.uicomponents.android.fsb.compose.toast.FSBToastComponents
import org.koin.compose.getKoin
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

@Composable
internal fun OnboardingNavHost(
    navigator: PluginNavigator,
    programId: String,
    isProgram: Boolean,
    modifier: Modifier = Modifier,
    finishActivityOnly: Boolean = false,
    isDemo: Boolean = false,
) {
    val navController = rememberNavController()
    PluginManagedBackBridge(navController)

    val lifecycle = LocalLifecycleOwner.current.lifecycle

    val koin = getKoin()
    // The fixed scope id makes a new composition reuse the open scope if one exists. remember
    // stops the lookup from repeating on each recomposition. Once the scope has been closed, the
    // next entry creates a fresh one.
    val onboardingScope = remember { koin.getOrCreateScope("onboarding_scope_id", named("onboarding")) }

    // This lookup runs on every recomposition and passes programId as the parameter of the
    // mediator definition.
    val mediator = onboardingScope.get<OnboardingMediator> { parametersOf(programId) }

    val returnToRootStore = koinInject<ReturnToRootNavigationStore>()

    var toastData by remember { mutableStateOf<ToastData?>(null) }

    val context = LocalContext.current

    DisposableEffect(Unit) {
        onDispose {
            // keep the onboarding scope alive across configuration changes
            if ((context as? Activity)?.isChangingConfigurations != true) {
                // This check keeps the scope from being closed twice if it was already closed
                // elsewhere.
                if (!onboardingScope.closed) {
                    onboardingScope.close()
                }
            }
        }
    }

    val submissionState by mediator.submissionState.collectAsStateWithLifecycle()

    // The transition lambdas passed to MyGoalsNavHost read this flag. Each navigation path sets it
    // first so that forward moves use the enter/exit animations and back moves use the pop
    // animations.
    var isNavigatingBack by remember { mutableStateOf(false) }

    // The effect is keyed on the submission state, so it runs again on every change. After
    // navigating on Success, it resets the state so that the same Success cannot trigger a second
    // navigation. This call skips the navigateSafely guard.
    LaunchedEffect(submissionState) {
        if (submissionState is OnboardingMediatorState.Submission.Success) {
            isNavigatingBack = false
            navController.navigate(SuccessRoute)
            mediator.resetSubmissionState()
        }
    }

    // Taps are ignored while a submission is loading. On the last question it submits instead of
    // navigating, and the outcome comes back through submissionState. If the mediator returns a
    // null route, nothing happens.
    val onNextClicked: () -> Unit = {
        if (submissionState !is OnboardingMediatorState.Submission.Loading) {
            isNavigatingBack = false

            if (mediator.isLastQuestion()) {
                mediator.submitIfLastQuestionPending()
            } else {
                mediator.getNextNavRoute()
                    ?.let {
                        navController.navigateSafely(lifecycle, it)
                    }
            }
        }
    }

    // A null previous route does nothing, and UnknownRoute finishes the plugin. Otherwise, popUpTo
    // with inclusive removes the existing entry for that route and everything above it, then
    // pushes a fresh copy. For example, a stack of A, B, C going back to B becomes A, B, so the
    // back stack does not grow.
    val onBackClicked: () -> Unit = {
        if (submissionState !is OnboardingMediatorState.Submission.Loading) {
            isNavigatingBack = true

            val previousNavRoute = mediator.getPreviousNavRoute()
            if (previousNavRoute != null) {
                if (previousNavRoute is UnknownRoute) {
                    navigator.finish()
                } else {
                    navController.navigateSafely(lifecycle, previousNavRoute) {
                        popUpTo(previousNavRoute) { inclusive = true }
                    }
                }
            }
        }
    }

    // When finishActivityOnly is set, only the hosting Activity is finished; if the context is not
    // an Activity, nothing happens.
    val finishApp: () -> Unit = {
        if (finishActivityOnly) {
            (context as? Activity)?.finish()
        } else {
            navigator.finish()
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Programs start directly on the success screen, and everything else starts at the goal
        // chapter. Each transition lambda picks its animation at the moment it runs, using the
        // current isNavigatingBack value.
        MyGoalsNavHost(
            navController,
            if (isProgram) SuccessRoute else ChapterYourGoalRoute,
            modifier,
            {
                (if (isNavigatingBack) screenPopEnterTransition else screenEnterTransition).invoke(this)
            },
            {
                (if (isNavigatingBack) screenPopExitTransition else screenExitTransition).invoke(this)
            },
        ) {
            // Continue asks the mediator for the next route but has neither the Loading guard nor
            // the last-question submit used by onNextClicked. Close finishes the navigator
            // directly, whatever finishActivityOnly is.
            composable<LegalRoute> {
                LegalScreen(
                    onboardingScope,
                    onBack = onBackClicked,
                    onClose = { navigator.finish() },
                    onContinue = {
                        isNavigatingBack = false
                        mediator.getNextNavRoute()
                            ?.let {
                                navController.navigateSafely(lifecycle, it)
                            }
                    },
                )
            }

            composable<ChapterYourGoalRoute> {
                ChapterScreen(onboardingScope, onBackClicked, finishApp, onNextClicked)
            }

            composable<MultiChoiceRoute> {
                MultiChoiceScreen(onboardingScope, onBackClicked, finishApp, onNextClicked)
            }

            composable<FreeTextRoute> {
                FreeTextScreen(onboardingScope, onBackClicked, finishApp, onNextClicked)
            }

            composable<SingleChoiceRoute> {
                SingleChoiceScreen(onboardingScope, onBackClicked, finishApp, onNextClicked)
            }

            composable<ChapterPhysicalProfileRoute> {
                ChapterScreen(onboardingScope, onBackClicked, finishApp, onNextClicked)
            }

            composable<DateInputRoute> {
                DateInputScreen(onboardingScope, onBackClicked, finishApp, onNextClicked)
            }

            composable<NumberInputRoute> {
                NumberInputScreen(onboardingScope, onBackClicked, finishApp, onNextClicked)
            }

            // In demo mode this requests a return to the root from the shared store and then
            // finishes. Otherwise it finishes and then navigates to the programs list, passing
            // isProgram and "Direct".
            composable<BodyCheckRoute> {
                BmiScreen(onboardingScope, onBackClicked, finishApp, onNextClicked, onSelectAnotherProgram = {
                    if (isDemo) {
                        returnToRootStore.requestReturnToRoot()
                        navigator.finish()
                    } else {
                        navigator.finish()
                        navigator.navigate(MyGoalsProgramsRoute(isProgram, "Direct"))
                    }
                })
            }

            composable<ChapterFoodPreferenceRoute> {
                ChapterScreen(onboardingScope, onBackClicked, finishApp, onNextClicked)
            }

            composable<StepperRoute> {
                StepperScreen(onboardingScope, onBackClicked, finishApp, onNextClicked)
            }

            // When isProgram is set, the success screen is the start destination and has nothing
            // behind it, so back finishes the plugin. Otherwise back goes through the mediator.
            // Both remaining callbacks use finishApp.
            composable<SuccessRoute> {
                SuccessScreen(
                    onboardingScope,
                    {
                        if (isProgram) {
                            navigator.finish()
                        } else {
                            onBackClicked()
                        }
                    },
                    finishApp,
                    finishApp,
                )
            }
        }

        // The message is chosen in this order: the failure's own text, then its string resource,
        // then the generic error. stringResource is composable, so the text is resolved here
        // rather than inside the effect. The effect sets the toast once per failure state value,
        // and the toast stays until its dismiss callback clears toastData.
        if (submissionState is OnboardingMediatorState.Submission.Failure) {
            val failure = submissionState as? OnboardingMediatorState.Submission.Failure
            val message = failure?.message
                ?: failure?.messageResId?.let { stringResource(it) }
                ?: stringResource(R.string.tmde_mobile_mygoals_general_error_generic)
            LaunchedEffect(submissionState) {
                toastData = ToastData(message, ToastType.ERROR)
            }
        }

        toastData?.let {
            FSBToastComponents.FSBToast(
                it,
                { toastData = null },
                Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * Navigation happens only when the current entry has reached RESUMED and the host lifecycle is at
 * least STARTED. During an animated transition the entries sit below RESUMED, so a second tap is
 * dropped instead of stacking a duplicate screen. If there is no current entry, the call does
 * nothing.
 */
private fun NavController.navigateSafely(
    hostLifecycle: Lifecycle,
    route: Any,
    builder: NavOptionsBuilder.() -> Unit = {},
) {
    // don't navigate if we're already transitioning to a new screen
    val isCurrentEntryResumed =
        currentBackStackEntry?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true
    val isHostStarted = hostLifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    if (isCurrentEntryResumed && isHostStarted) {
        navigate(route, builder)
    }
}
