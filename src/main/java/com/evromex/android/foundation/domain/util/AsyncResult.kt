package com.evromex.android.foundation.domain.util

sealed class AsyncResult<out T> {
  data class Success<out T>(val value: T) : AsyncResult<T>()
  /**
   * cause defaults to null, so an Error may carry no throwable.
   */
  data class Error(val cause: Throwable? = null) : AsyncResult<Nothing>()
}
