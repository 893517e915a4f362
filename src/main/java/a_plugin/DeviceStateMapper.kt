/*
 * Maps a device state to a stream saying whether device ids exist for the device's nonce, and
 * updates the presenter's state first; an absent device yields false.
 */
package a_plugin

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

class DeviceStateMapper(@JvmField val viewModel: RecipeDetailsPresenter) :
    Transformer<DeviceState, Any> {
    override fun apply(deviceState: DeviceState): Any {
        if (deviceState is DeviceState.Present) {
            val nonce = deviceState.device.nonce
            viewModel.updateState(StringStateReducer(nonce, 29))
            val repository =
                viewModel.areDeviceIdsAvailableForNonceUseCase.repository as DeviceNonceRepository
            val deviceIds = repository.deviceIdsByNonce[nonce]
            // Loads the device ids first when none are cached for this nonce
            val available = when {
                // The loader's result is flat-mapped through RepositoryNonceFunction for this
                // nonce; a cached empty list answers false without loading.
                deviceIds == null -> FlatMappedSingle(
                    repository.deviceIdsLoader.load(),
                    RepositoryNonceFunction(repository, nonce, 1)
                )
                deviceIds.isNotEmpty() -> Single.just(true)
                else -> Single.just(false)
            }
            // Present devices return an Observable and absent ones a Flowable, which is why the
            // result type is Any.
            return available.toObservable()
        } else {
            viewModel.updateState(StateReducer(10))
            return Flowable.just(false)
        }
    }
}
