/*
 * Holds names computed once when the companion is first used. Each class-name lookup runs inside
 * runCatching and falls back to a literal string if it throws. ARTIFICIAL_FRAME comes from
 * StackTraceSource at that same moment.
 */
package a_plugin

abstract class CoroutineStackTraceNames {
    companion object {
        const val flags = 0
        /**
         * Class.forName fails if the class can't be loaded, and then the literal name is used.
         */
        val baseContinuationImplClassName = runCatching {
            Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").canonicalName
        }.getOrDefault("kotlin.coroutines.jvm.internal.BaseContinuationImpl")
        val stackTraceRecoveryClassName = runCatching {
            CoroutineStackTraceNames::class.java.canonicalName
        }.getOrDefault("kotlinx.coroutines.internal.StackTraceRecoveryKt")
        val ARTIFICIAL_FRAME = StackTraceSource().createArtificialFrame()

    }
}
