/*
 * Immutable holder for one DebugMenuSettings value with data-class equality and copying.
 */
package a_plugin

data class Success(val subscription: DebugMenuSettings) {
}
