/*
 * A back-stack key that carries a hint name and whose error() always returns null.
 */
package a_plugin

data class InvalidPresentationHint(val hintName: String) : BackStackKey {
    override fun error(): Throwable? = null
}
