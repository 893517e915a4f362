/*
 * An empty class whose only constructor is private, so outside code cannot create instances.
 */
package a_plugin

class PlaceholderHolder2 private constructor(
) {
}
