/*
 * Holds a key-value repository and a default version name for app version lookups.
 */
package a_plugin

class AppVersionStore(
    val keyValueRepository: KeyValueRepository,
    val defaultVersionName: String,
) : AppVersionProvider {

    companion object
}
