/*
 * Carries an object, a LogoutState and an Int across suspensions of TokenManager.logout, and
 * re-enters logout on each resume after storing the result and setting label's sign bit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateMachineContinuation9(@JvmField val outer: TokenManager, completion: ContinuationImpl?) : ContinuationImpl(completion){
    @JvmField var `L$0`: Any? = null

    @JvmField var `L$1`: LogoutState? = null

    @JvmField var `I$0`: Int = 0

    @JvmField var result: Any? = null

    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        return TokenManager.logout(outer, this)
    }
}
