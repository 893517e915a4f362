package a_plugin

import android.content.Context
import android.location.LocationManager
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** The location services' state the app follows. */
interface LocationServicesManager

/** Whether the location services are on. */
enum class Resource2 { ENABLED, DISABLED }

/** The location services' changes as LocationServicesReceiver reports them, the latest kept for a later collector. */
class LocationEventQueue : LocationServicesManager {
    val events: MutableSharedFlow<Any> = MutableSharedFlow(replay = 1, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}

/** The location services' status now: enabled, disabled, or no location service on the device. */
class LocationStatusProvider(private val context: Context) {
    enum class Status { ENABLED, DISABLED, UNAVAILABLE }

    fun currentStatus(): Status {
        val manager = context.getSystemService(LocationManager::class.java) ?: return Status.UNAVAILABLE
        return if (manager.isLocationEnabled) Status.ENABLED else Status.DISABLED
    }
}
