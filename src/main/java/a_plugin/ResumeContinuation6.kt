/*
 * Continuation that stores the result it is resumed with, flags its state and re-enters the
 * owner's resume with itself.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation6(
    public val morphVisitor : ResumableOwner,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    public var first : Any? = null
    public var stream : ResumableFile? = null
    public var result : Any? = null
    public var state : Int = 0
    public override fun invokeSuspend(
        param0: Result<Any?>,
    ): Any? {
        result = param0
        // The OR sets the top bit while keeping the lower state bits intact.
        state = state or Int.MIN_VALUE
        return morphVisitor.resume(null, this)
    }
}
