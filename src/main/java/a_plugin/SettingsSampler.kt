/*
 * Picks a sampling rate from the local override first, then from remote settings, and falls back
 * to 1.0. A value counts only inside 0.0..1.0 inclusive, so local 1.5 with remote 0.2 gives 0.2.
 */
package a_plugin

class SettingsSampler(
    private val localOverrideSettings: SettingsProvider,
    private val remoteSettings: SettingsProvider
) {

    fun getSampleRate(): Double {
        val localValue = localOverrideSettings.samplingRate()?.toDouble()
        if (localValue?.takeIf { it in 0.0..1.0 } != null) {
            return localValue
        }

        val remoteValue = remoteSettings.samplingRate()?.toDouble()
        if (remoteValue?.takeIf { it in 0.0..1.0 } != null) {
            return remoteValue
        }

        return 1.0
    }

    suspend fun syncAll() {
        localOverrideSettings.updateSettings()
        remoteSettings.updateSettings()
    }

    companion object

}
