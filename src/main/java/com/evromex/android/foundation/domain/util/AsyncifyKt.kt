package com.evromex.android.foundation.domain.util

import a_plugin.Loading
import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Emits the loading state, then the outcome of [block]; failures are logged. */
fun <T> asyncify(block: suspend () -> T): Flow<AsyncResult<T>> = flow {
  emit(Loading)
  // Any throwable from block becomes an Error, so the flow always ends after exactly two
  // emissions.
  val result = try {
    AsyncResult.Success(block())
  } catch (ex: Throwable) {
    Timber.e(ex)
    AsyncResult.Error(ex)
  }
  emit(result)
}
