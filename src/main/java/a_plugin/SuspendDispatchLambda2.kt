/*
 * Suspend callable that acts on its owner's state according to kind. Kind 0 runs a user-input
 * block with value at UserInput priority. Kind 1 dispatches value with true. Any other kind passes
 * value to an external helper and returns its result. For kinds 0 and 1, value is fixed at
 * construction; otherwise invoke reads it from the argument's packedValue.
 */
package a_plugin

internal class SuspendDispatchLambda2(
    private val owner: FocusNode,
    private val value: Long,
    private val kind: Int
) {
    /**
     * This constructor gives kind 2, the default variant, which takes its value at invoke time.
     */
    constructor(owner: FocusNode) : this(owner, 0L, 2)

    suspend fun invoke(argument: Any?): Any? {
        if (this.kind == 0 || this.kind == 1) {
            return invokeSuspend()
        }
        // The default variant takes its value from the invocation argument.
        return SuspendDispatchLambda2(this.owner, (argument as PackedVelocity).packedValue, this.kind).invokeSuspend()
    }

    suspend fun invokeSuspend(): Any? {
        val state: ViewModelState = this.owner.state
        when (this.kind) {
            0 -> state.runWithPriority(CoroutineOwner.UserInput, UserInputBlock(this.value, null))
            1 -> state.dispatch(this.value, true)
            else -> return androidx.compose.foundation.gestures.m.a(state, this.value)
        }
        return Unit
    }
}
