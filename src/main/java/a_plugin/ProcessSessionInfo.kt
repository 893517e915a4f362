/*
 * Supplies this process's session details and merges them into a shared map keyed by session. The
 * session key and host name must not be read before initialized is set true, or check throws
 * IllegalStateException.
 */
package a_plugin

import android.content.Context
import android.os.Process
import kotlin.collections.mapOf
import kotlin.collections.toMap
import kotlin.collections.toMutableMap

class ProcessSessionInfo(val appContext: Context, uuidGenerator: UuidGenerator) :
    SessionKeyProvider {

    var initialized = false
    /**
     * Lazy, so the check runs only on the first successful read; once the value is computed, later
     * reads skip it.
     */
    private val sessionKey by lazy {
        check(initialized) { "Session info was accessed before initialization." }
        appContext.packageName
    }
    val processId = Process.myPid()
    private val uuid by lazy { uuidGenerator.get() }
    private val hostName by lazy {
        check(initialized) { "Session info was accessed before initialization." }
        SystemHelper.hostname
    }

    fun getSessionKey(): String = sessionKey


    // Returns a copy of the map with this process's entry stored under the session key
    fun withSessionInfo(map: Map<String, ProcessData>?): Map<String, ProcessData> =
        map?.toMutableMap()?.apply {
            put(getSessionKey(), ProcessData(Process.myPid(), uuid))
        }?.toMap()
            ?: mapOf(getSessionKey() to ProcessData(Process.myPid(), uuid))
}
