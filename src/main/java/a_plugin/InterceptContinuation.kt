package a_plugin

/**
 * Resumes the suspended call of [coil3.intercept.a.c].
 */
internal class InterceptContinuation(private val interceptor: coil3.intercept.a) {
    /**
     * Passes null for all five arguments of c.
     */
    suspend operator fun invoke() = interceptor.c(null, null, null, null, null)
}
