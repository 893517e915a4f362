/*
 * Declares a member-less class whose private constructor stops outside code from creating
 * instances.
 */
package a_plugin

public class DefaultsMarker private constructor()
