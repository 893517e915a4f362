/*
 * Drives Firebase Remote Config for the repository when subscribed. An operationType of 0 applies
 * fetch settings and fetches, and FetchCompletionListener reports back to the emitter. Any other
 * value resets the config and reports through EmitterCompletionListener.
 */
package a_plugin

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.concurrent.TimeUnit

class ExperimentSource(val repository: RemoteConfigRepository, val operationType: Int) : Subscriber {
    override fun subscribe(emitter: ConnectionEmitter) {
        when (operationType) {
            0 -> {
                // Four hours is 14400 seconds, and that value is used for both the settings and
                // the fetch call.
                val minimumFetchInterval = TimeUnit.HOURS.toSeconds(4L)
                val settings = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(minimumFetchInterval)
                    .build()
                repository.remoteConfig.setConfigSettingsAsync(settings)
                repository.remoteConfig.fetch(minimumFetchInterval)
                    .addOnCompleteListener(FetchCompletionListener(repository, emitter, 0))
            }
            else -> repository.remoteConfig.reset()
                .addOnCompleteListener(EmitterCompletionListener(emitter, 1))
        }
    }
}
