package com.evromex.android.foundation.domain.util

sealed class AsyncResult<out T> {
  data class Success<out T>(val value: T) : AsyncResult<T>()
  /**
   * cause defaults to null, so an Error may carry no throwable.
   */
  data class Error(val cause: Throwable? = null) : AsyncResult<Nothing>()

  /** Single shared instance with no payload, typed Nothing since it holds no value (a_plugin's Loading). */
  data object Loading : AsyncResult<Nothing>()
}
