package a_plugin

import com.evromex.android.foundation.domain.util.AsyncResult

/**
 * Single shared instance with no payload, typed Nothing since it holds no value.
 */
data object Loading : AsyncResult<Nothing>()
