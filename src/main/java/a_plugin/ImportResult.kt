/*
 * Result type with one Success case holding a text, whose equality, hash and string form depend
 * only on that text.
 */
package a_plugin

sealed class ImportResult {
    data class Success(val successText: String) : ImportResult() {
        override fun equals(other: Any?): Boolean = this === other || other is Success && successText == other.successText
        override fun hashCode(): Int = successText.hashCode()
        override fun toString(): String = "Success(successText=$successText)"
    }
    companion object
}
