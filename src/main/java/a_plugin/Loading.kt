package a_plugin

import com.evromex.android.foundation.domain.util.AsyncResult

/**
 * Single shared instance with no payload, typed Nothing since it holds no value: a subclass of the
 * sealed AsyncResult must stand in its package, so it is declared there.
 */
typealias Loading = AsyncResult.Loading
