/*
 * Holds a prefixed log tag and a one-hour interval of 3,600,000 milliseconds.
 */
package a_plugin

import java.util.concurrent.TimeUnit

internal object UnfinishedWorkConfig {
  private val TAG: String = WorkLogger.tagWithPrefix("UnfinishedWorkListener")

  val INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(1)
}
