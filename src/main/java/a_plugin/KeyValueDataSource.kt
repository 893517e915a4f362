/*
 * KeyValueSource implementation that holds a KeyValueRepository and has no members besides an
 * empty companion.
 */
package a_plugin

internal class KeyValueDataSource(
    private val keyValueRepository: KeyValueRepository
) : KeyValueSource {
    companion object
}
