/*
 * Declares an empty class that cannot be instantiated from outside, since its only constructor is
 * private.
 */
package a_plugin

class PrivateConstructorMarker private constructor()
