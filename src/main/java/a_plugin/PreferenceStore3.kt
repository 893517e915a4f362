/*
 * Binds PreferenceRepository to a key-value repository; its body is an empty companion.
 */
package a_plugin

class PreferenceRepositoryImpl(
    private val keyValueRepository: KeyValueRepository,
) : PreferenceRepository {
    companion object
}
