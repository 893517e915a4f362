/*
 * Wraps one DefaultSpaceStorage as a public read-only property, with an empty companion.
 */
package a_plugin

class CoreStorageWrapper(
    val coreStorage: DefaultSpaceStorage
) {
    companion object
}
