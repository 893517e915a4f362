package a_plugin

/**
 * The application id the tracker adds to every event it builds.
 */
class TrackerConfiguration(val appId: String) : Configuration
