package a_plugin

/**
 * The configuration a session was given for one of its services, or null while none was given.
 */
class ConfigurationUpdate {
    var sourceConfig: Configuration? = null
}
