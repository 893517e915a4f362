/*
 * Supplies composition locals for a BackDispatcher and a NavigationState, plus a BackHandler
 * composable that binds back-request callbacks to the current dispatcher. BackHandler keeps one
 * binder per call site and hands it to the dispatcher after every committed composition. When the
 * call leaves the composition, it closes the binder's handle and clears it.
 */
package a_plugin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf

/** A composition local for [BackDispatcher]. */
public val LocalBackDispatcher: ProvidableCompositionLocal<BackDispatcher> = staticCompositionLocalOf {
  error("CompositionLocal not present.")
}

public val LocalNavigationState: ProvidableCompositionLocal<NavigationState<*>> =
  staticCompositionLocalOf {
    error("CompositionLocal not present.")
  }

@Composable
public fun BackHandler(
  canGoBack: () -> Boolean,
  onBackRequest: () -> Unit
) {
  val backDispatcher = LocalBackDispatcher.current
  val backHandlerBinder = remember { BackHandlerBinder() }
  // The lambdas given to the binder read these states, so they call the newest canGoBack and
  // onBackRequest passed to this composable.
  val currentCanGoBack = rememberUpdatedState(canGoBack)
  val currentOnBackRequest = rememberUpdatedState(onBackRequest)

  SideEffect {
    backHandlerBinder.attach(
      backDispatcher,
      { currentCanGoBack.value() },
      { currentOnBackRequest.value() }
    )
  }

  DisposableEffect(backHandlerBinder) {
    onDispose {
      with(backHandlerBinder) {
        callbackHandle?.close()
        callbackHandle = null
      }
    }
  }
}
