/*
 * Lets a composable handle each value of a Flow only while its lifecycle is at least STARTED.
 * Collection is cancelled when the lifecycle drops below STARTED and restarts when it returns.
 */
package com.garrorio.mobile.plugin.mg.mygoals.common.flow

import android.annotation.SuppressLint

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// Collects the flow in a LaunchedEffect while the lifecycle is at least STARTED.
@SuppressLint("ComposableNaming")
@Composable
fun <T> Flow<T>.collectAsLaunchedEffect(
  context: CoroutineContext = Dispatchers.Main.immediate,
  block: (T) -> Unit
) {
  // Composition locals can only be read during composition, so the owner is captured before the
  // effect starts.
  val lifecycleOwner = LocalLifecycleOwner.current
  val flow = this
  // Keyed on Unit, so a new flow or block passed on recomposition is not picked up.
  LaunchedEffect(Unit) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
      // onEach sits upstream of flowOn, so block runs on context. launchIn ties collection to the
      // repeatOnLifecycle scope.
      flow
        .onEach(block)
        .flowOn(context)
        .launchIn(this)
    }
  }
}
