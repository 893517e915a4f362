/*
 * Inline wrapper that holds either a plain value or a failure object; getOrNull returns null for
 * the FailedMarker, and exceptionOrNull returns a Failure's cause.
 */
package a_plugin

@JvmInline
value class ValueOrFailure(private val value: Any?) {

    fun getOrNull(): Any? = when (value) {
        is FailedMarker -> null
        else -> value
    }

    fun exceptionOrNull(): Throwable? = when (value) {
        is Failure -> value.cause
        else -> null
    }

    override fun toString(): String = when (value) {
        is Failure -> value.toString()
        else -> "Value($value)"
    }

    companion object {
        /**
         * Shared marker instance for the failed state, which getOrNull maps to null.
         */
        internal val failed = FailedMarker()
    }
}
