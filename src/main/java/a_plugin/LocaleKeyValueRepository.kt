package a_plugin

/**
 * Where the app's chosen language is kept, as a language tag.
 */
interface LocaleKeyValueRepository {
    fun getLanguageTag(): String
}
