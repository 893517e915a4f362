/*
 * Keeps a paused token refresh alive between suspensions, holding its step label, the value it was
 * last resumed with and other saved fields.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of TokenManager.refreshTokens.
    internal class SuspendResumeContinuation(
		@JvmField
		val owner: TokenManager,

		completion: Continuation<Any?>?
	): ContinuationImpl(completion) {
        @JvmField
		var result: Any? = null

        @JvmField
		var label = 0

        @JvmField
		var state: SessionState? = null

        @JvmField
		var index = 0

        @JvmField
		var counter = 0

		@JvmField
		var infinity: Any? = null

        @JvmField
		var isSuccess: Any? = null

        @JvmField
		var isFailure: Any? = null

		@JvmField
		var coordinates: Any? = null

        @JvmField
		var elapsed: Long = 0L

		public override fun invokeSuspend(result: Any?): Any? {
			this.result  = (result)
			// Sets the sign bit on every resume: label 2 becomes Int.MIN_VALUE + 2, which is
			// negative, with the step still in the low bits.
			label = label or Int.MIN_VALUE
			return TokenManager.refreshTokens(owner, this)
		}
	}
