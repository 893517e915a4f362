/*
 * Sealed subclass of ContentParent that passes false to its constructor.
 */
package a_plugin

sealed class ContentBase : ContentParent(false)
