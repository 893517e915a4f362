/*
 * A cold flow that fetches the devices on the IO dispatcher each time it is collected, then emits
 * exactly one list.
 */
package a_plugin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONArray

/** The Thermomix versions of the user's devices ("rmi:devices": each device's "version"). */
class LoadOwnedThermomixVersionsUseCase(private val requestClient: RequestClient) {
    operator fun invoke(): Flow<List<DeviceName>> = flow {
        val devices = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { requestClient.json("rmi:devices") } as? JSONArray ?: JSONArray()
        // Devices with an empty or absent version are dropped, and repeats collapse in first-seen
        // order: TM6, TM5, TM6 gives TM6, TM5.
        emit((0 until devices.length()).mapNotNull { devices.getJSONObject(it).optString("version").ifEmpty { null } }.distinct().map(::DeviceName))
    }
}
