/*
 * Empty class with no members; it holds no instance or state.
 */
package a_plugin

class NoInstanceHolder {
}
