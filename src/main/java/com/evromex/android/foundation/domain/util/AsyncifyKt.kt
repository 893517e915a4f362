package com.evromex.android.foundation.domain.util

import a_plugin.BackgroundModifiers
import a_plugin.DateRangeFlow
import a_plugin.Loading

/** Emits the loading state, then the outcome of [block]; failures are logged. */
fun <T> asyncify(block: suspend () -> T): DateRangeFlow<AsyncResult<T>> = DateRangeFlow {
  emit(Loading.instance)
  // Any throwable from block becomes an Error, so the flow always ends after exactly two
  // emissions.
  val result = try {
    AsyncResult.Success(block())
  } catch (ex: Throwable) {
    BackgroundModifiers.logError(ex)
    AsyncResult.Error(ex)
  }
  emit(result)
}
