/*
 * Returns the locale repository's language tag, read again on every call with nothing cached.
 */
package a_plugin

class RepositoryNameProvider(
    private val repository: LocaleKeyValueRepository,
) {
    fun getRepositoryName() = repository.getLanguageTag()
}
