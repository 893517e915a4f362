/*
 * Loads home data either as a three-step chain or as one deferred call, chosen by flag. The
 * repository is cast to HomeDevicesRepository, so any other AuthRepository makes load throw
 * ClassCastException.
 */
package a_plugin

import io.reactivex.rxjava3.core.Single

class ReloadUseCase(val repository: AuthRepository) {

    fun load(flag: Boolean): Single<*> {
        val devices = this.repository as HomeDevicesRepository
        if (flag) {
            val home = devices.homeRepository.observe()
            val withHome = wub(home, HomeDevicesStep(devices, 0))
            val withDevices = wub(withHome, HomeDevicesStep(devices, 1))
            return awb(withDevices, HomeDevicesStep(devices, 2))
        }
        return Single.fromCallable(CallableTask(devices, 7))
    }
}
