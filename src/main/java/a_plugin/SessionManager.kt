package a_plugin

import android.content.Context
import android.os.Build

/**
 * The services of one tracker namespace: the emitter that posts the events, the device fields
 * added to each, and the tracker that builds them. Each is built from the configurations given on
 * first use and cached until the caches are cleared.
 */
class SessionManager(
    private val context: Context,
    val namespace: String,
    networkConfiguration: NetworkConfiguration,
    configurations: List<Configuration>,
) {
    val networkConfigurationUpdate = ConfigurationUpdate()
    val trackerConfigurationUpdate = ConfigurationUpdate()
    val subjectConfigurationUpdate = ConfigurationUpdate()
    val emitterConfigurationUpdate = ConfigurationUpdate()
    val sessionConfigurationUpdate = ConfigurationUpdate()
    val privacyConfigurationUpdate = ConfigurationUpdate()

    var cachedEmitter: EventEmitter? = null
    var cachedTracker: Tracker? = null
    var cachedSubject: Map<String, String>? = null

    var controller: TrackerHolder? = null

    init {
        // Set before the list is applied, so a NetworkConfiguration in configurations takes
        // precedence.
        networkConfigurationUpdate.sourceConfig = networkConfiguration
        processConfigurations(configurations)
        createServices()
    }

    /**
     * A later configuration of the same type replaces an earlier one; other types are ignored.
     */
    fun processConfigurations(configurations: List<Configuration>) {
        configurations.forEach { c ->
            when (c) {
                is NetworkConfiguration -> networkConfigurationUpdate.sourceConfig = c
                is TrackerConfiguration -> trackerConfigurationUpdate.sourceConfig = c
                else -> {}
            }
        }
    }

    /**
     * Builds whatever is not cached yet, reusing the rest, and returns the tracker.
     */
    fun createServices(): Tracker {
        val emitter = cachedEmitter
            ?: EventEmitter((networkConfigurationUpdate.sourceConfig as NetworkConfiguration).endpoint)
                .also { cachedEmitter = it }
        val subject = cachedSubject
            ?: mapOf("p" to "mob", "osv" to Build.VERSION.RELEASE.orEmpty(), "dvce" to Build.MODEL.orEmpty())
                .also { cachedSubject = it }
        val appId = (trackerConfigurationUpdate.sourceConfig as TrackerConfiguration?)?.appId ?: context.packageName
        return cachedTracker ?: Tracker(namespace, appId, emitter, subject).also { cachedTracker = it }
    }

    fun obtainSession(): Tracker = cachedTracker ?: createServices()

    /** Stops the emitter; events it still holds are not sent. */
    fun stopServices() {
        cachedEmitter?.shutdown()
    }

    fun shutdown() {
        stopServices()
    }
}
