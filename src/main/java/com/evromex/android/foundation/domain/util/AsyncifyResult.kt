package com.evromex.android.foundation.domain.util

import a_plugin.BackgroundModifiers
import a_plugin.DateRangeFlow
import a_plugin.Loading

/** Emits the loading state, then the unwrapped [Result] of [block]; failures are logged. */
fun <T : Any> asyncifyResult(block: suspend () -> Result<T>): DateRangeFlow<AsyncResult<T>> = DateRangeFlow {
  emit(Loading.instance)
  val result = try {
    // getOrThrow rethrows a failed Result's exception, so it reaches the catch below and becomes
    // an Error.
    AsyncResult.Success(block().getOrThrow())
  } catch (ex: Throwable) {
    BackgroundModifiers.logError(ex)
    AsyncResult.Error(ex)
  }
  emit(result)
}
