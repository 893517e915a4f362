package a_plugin

/**
 * Where the tracker's emitter posts its events: the collector's base URL.
 */
class NetworkConfiguration(val endpoint: String) : Configuration
