/*
 * Qualifier identified only by its language string, compared by value.
 */
package a_plugin

class LanguageQualifier(val language: String) : Qualifier {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as LanguageQualifier
        return language == other.language
    }

    /**
     * Hashes the same field equals compares, so equal qualifiers hash alike.
     */
    override fun hashCode(): Int = language.hashCode()

    override fun toString(): String = "LanguageQualifier(language='$language')"
}
