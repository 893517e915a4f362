/*
 * Class with no state; instances compare by identity.
 */
package a_plugin

class EmptyMarker
