/*
 * An error value carrying a detail message and an optional cause, which it also exposes as
 * errorCause.
 */
package a_plugin

data class MalformedJsonError(
    val detail: String,
    val cause: Throwable? = null
) : BackStackKey {

    /**
     * The cause of this error.
     */
    override val errorCause: Throwable?
        get() = cause

    override fun toString(): String = "MalformedJson(detail=$detail, cause=$cause)"
}
