/*
 * Decides whether a sync runs: forced syncs always do, and otherwise the stored last sync time
 * must lie at least the debounce (five minutes by default) away.
 */
package a_plugin

import java.time.Duration

val defaultDebounce = Duration.ofMinutes(5)

fun KeyValueRepository.shouldTriggerSync(keyLastSync: String, forceSync: Boolean, debounce: Duration?): Boolean {
    if (forceSync) return true
    val lastSync = this.getValue(keyLastSync, "0").toLong()
    val debounce = debounce ?: defaultDebounce
    // A missing key reads as 0, far in the past, so a first check triggers.
    val triggerSync = Math.abs(System.currentTimeMillis() - lastSync) >= debounce.toMillis()
    AppLogger.debug("trigger sync for $keyLastSync: $triggerSync (debounce: ${debounce.toMillis()}ms)")
    return triggerSync
}
