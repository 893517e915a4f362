package com.evromex.android.foundation.domain.util

import a_plugin.Loading
import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Emits the loading state, then the unwrapped [Result] of [block]; failures are logged. */
fun <T : Any> asyncifyResult(block: suspend () -> Result<T>): Flow<AsyncResult<T>> = flow {
  emit(Loading)
  val result = try {
    // getOrThrow rethrows a failed Result's exception, so it reaches the catch below and becomes
    // an Error.
    AsyncResult.Success(block().getOrThrow())
  } catch (ex: Throwable) {
    Timber.e(ex)
    AsyncResult.Error(ex)
  }
  emit(result)
}
