package a_plugin

import com.evromex.android.foundation.data.remotemonitoring.DeviceIdDto
import com.evromex.android.foundation.data.remotemonitoring.DeviceIdDtoJsonAdapter
import com.evromex.android.foundation.data.remotemonitoring.RemoteMonitoringTokenDto
import com.evromex.android.foundation.data.remotemonitoring.RemoteMonitoringTokenDtoJsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import org.json.JSONArray

/**
 * The remote-monitoring area of the app's server ("rmi"), its links resolved by key through
 * RequestClient: the user's appliances (rmi:devices), the actions posted to them (rmi:actions) and the
 * app's push token (rmi:register-token).
 */
class RemoteMonitoringRepository(val requestClient: RequestClient) {

    val deviceProvider = RemoteMonitoringDeviceProvider(requestClient)

    /** Posts an action for the appliance [deviceId], with qos 1 as every remote-monitoring action. */
    fun postMonitoringAction(deviceId: String): Completable = Completable.fromAction {
        requestClient.send(requestClient.url("rmi:actions", mapOf("deviceId" to deviceId, "qos" to "1")), "{}")
    }

    /** Registers the app's push token for the user's remote monitoring (rmi:register-token). */
    fun registerToken(token: RemoteMonitoringTokenDto): Completable = Completable.fromAction {
        requestClient.send(requestClient.url("rmi:register-token"), RemoteMonitoringTokenDtoJsonAdapter(Moshi.Builder().build()).toJson(token))
    }
}

/** The user's remote-monitored appliances as the server lists them. */
class RemoteMonitoringDeviceProvider(private val requestClient: RequestClient) {
    private val adapter = DeviceIdDtoJsonAdapter(Moshi.Builder().build())

    fun getDevice(): Single<List<DeviceIdDto>> = Single.fromCallable {
        val items = JSONArray(requestClient.send(requestClient.url("rmi:devices")))
        (0 until items.length()).map { adapter.fromJson(items.getJSONObject(it).toString())!! }
    }
}

/**
 * Sends the stop-alert command (kind 2, CookingActivitiesViewModel) to the appliance
 * [deviceDispatchId] when it is one of the user's appliances; another gives an error.
 */
class RemoteMonitoringCommandFunction(
    val repository: RemoteMonitoringRepository,
    val deviceDispatchId: String,
    val kind: Int,
) : Function<List<DeviceIdDto>, CompletableSource> {
    override fun apply(devices: List<DeviceIdDto>): CompletableSource =
        if (devices.any { it.deviceId == deviceDispatchId }) repository.postMonitoringAction(deviceDispatchId)
        else Completable.error(NoSuchElementException("Not the user's appliance: $deviceDispatchId"))
}
