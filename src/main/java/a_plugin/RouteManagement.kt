package a_plugin

/**
 * CoreManaged routes are shown by the host's own back stack; a PluginManaged route draws its own
 * navigation surface.
 */
enum class RouteManagement {
    CoreManaged,
    PluginManaged,
}
