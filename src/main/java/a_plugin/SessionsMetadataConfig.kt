/*
 * Reads Firebase Sessions settings from the app's manifest metadata once, at construction. Each
 * property returns the configured value, or null when its key is absent, so callers can tell "not
 * set" apart from an explicit value. Because the data is already loaded, initialize has nothing to
 * do.
 */
package a_plugin

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SessionsMetadataConfig (appContext: Context) : SessionsSettings {

    val metaData: Bundle

    init {
        val ai: ApplicationInfo =
            appContext.packageManager.getApplicationInfo(
                appContext.packageName,
                PackageManager.GET_META_DATA
            )
        // An app without manifest metadata gets an empty Bundle, so every property then returns
        // null instead of failing. getApplicationInfo throws NameNotFoundException if the package
        // cannot be found.
        metaData = ai.metaData ?: Bundle.EMPTY
    }

    /**
     * The key check is needed because getBoolean would return false for a missing key, hiding that
     * nothing was configured.
     */
    override val sessionsEnabled: Boolean?  get() {

            if (metaData.containsKey(SESSIONS_ENABLED_METADATA_NAME)) {
                return metaData.getBoolean(SESSIONS_ENABLED_METADATA_NAME)
            }
            return null
        }

    override val samplingRate: Double? get() {
            if (metaData.containsKey(SAMPLING_RATE_METADATA_NAME)) {
                return metaData.getDouble(SAMPLING_RATE_METADATA_NAME)
            }
            return null
        }

    /**
     * The value is read as whole seconds; for example, 1800 becomes a 30-minute Duration.
     */
    override val restartTimeout: Duration? get() {

            if (metaData.containsKey(SESSION_RESTART_TIMEOUT_METADATA_NAME)) {
                return metaData.getInt(SESSION_RESTART_TIMEOUT_METADATA_NAME).toDuration(
                    DurationUnit.SECONDS
                )
            }
            return null
        }


    override suspend fun initialize() {
        }


    companion object {
        /** Manifest metadata key for the sessions enabled flag. */
        private const val SESSIONS_ENABLED_METADATA_NAME = "firebase_sessions_enabled"

        /** Manifest metadata key for the session restart timeout, in seconds. */
        private const val SESSION_RESTART_TIMEOUT_METADATA_NAME =
            "firebase_sessions_sessions_restart_timeout"

        /** Manifest metadata key for the sampling rate. */
        private const val SAMPLING_RATE_METADATA_NAME = "firebase_sessions_sampling_rate"

    }
}
