/*
 * Declares a class with only a private constructor and no body, so no instances are created.
 */
package a_plugin

class PluginMarker private constructor()
