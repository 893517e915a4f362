/*
 * Gates and runs a remote-monitoring device-ID step in an RxJava chain. For any index other than
 * 0, the input is a Boolean. False completes at once, and true fetches the home DTO and continues
 * with a new mapper at index 0. Index 0 uses device IDs cached under the nonce when they are
 * present. Otherwise it requests them from the home's devices link and continues with QuadLambdas
 * index 17.
 */
package a_plugin

import com.evromex.android.foundation.data.home.remotemonitoring.RemoteMonitoringHomeLinksDto
import com.evromex.android.foundation.data.remotemonitoring.DeviceIdDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.functions.Function

class DeviceIdsMapper(
    val repository: RemoteMonitoringRepository,
    val nonce: String,
    val identifier: String,
    val index: Int
) : Function<Any, Any> {

    override fun apply(o: Any?): Any? {
        when (index) {
            0 -> {
                val dto = o as ScsHomeDto
                val repository = this.repository
                // A missing cache entry yields null, which triggers the network request; an empty
                // cached list still counts as present.
                val cachedIds = repository.deviceIdsByNonce[nonce] as List<*>?
                val result: CompletableTask
                if (cachedIds != null) {
                    result = RemoteMonitoringRepository.handleDeviceIds(repository, cachedIds, dto, identifier, nonce)
                } else {
                    val deviceIds: SingleTask<List<DeviceIdDto>> = repository.api.getDeviceIds(
                        LinkTemplates.expand(
                            (dto.links as RemoteMonitoringHomeLinksDto).devices,
                            mapOf("nonce" to nonce),
                            2
                        )
                    )
                    val mapper = QuadLambdas(repository, dto, identifier, nonce, 17)
                    result = FlatMapCompletableTask(deviceIds, mapper)
                }
                return result
            }
            else -> {
                val enabled = o as Boolean
                val result: CompletableTask
                if (!enabled) {
                    result = CompletedTask.instance
                } else {
                    val repository = this.repository
                    val home = repository.homeSource.getHome()
                    val mapper = DeviceIdsMapper(repository, nonce, identifier, 0)
                    result = FlatMapCompletableTask(home, mapper)
                }
                return result
            }
        }
    }
}
