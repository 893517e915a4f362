package a_plugin

/**
 * Object singleton that drops the scope entry of a [RecomposeScope] from the
 * context's scope map and restores the previous observer vector from the
 * observer stack.
 */
object ReleaseEntryOp : ArgHandlerBase(objArgPeek = 0, intArgPeek = 1, objArgFree = 1) {

    /**
     * Releases the scope entry of the [RecomposeScope] operand, if one is registered.
     *
     * @param scope    The [OperationScope] carrying the `RecomposeScope` operand.
     * @param applier  The [Applier] (unused).
     * @param slots    The [RequestContext] (unused).
     * @param callback The [ComposeContext] where the entry is released.
     * @param groups   The [StackTraceBuilder] (unused).
     */
    override fun execute(
        scope: HandlerArgs.OperationScope,
        applier: Applier,
        slots: RequestContext,
        callback: ComposeContext,
        groups: StackTraceBuilder
    ) {
        // The cast fails with ClassCastException unless object argument 0 is a RecomposeScope.
        val scopeKey = scope.objArg(0) as RecomposeScope
        val scopeMap = callback.scopeMap
        // Nothing changes, including the observer stack, unless a scope map exists and holds an
        // entry for this scope.
        if (scopeMap != null && scopeMap.get(scopeKey) as ScopeEntry? != null) {
            // Restore the parent observer vector from the stack
            val observerStack = callback.observerStack
            // The stack is popped only for a registered entry, and a null stack skips the pop.
            val parentObservers = observerStack?.removeAt(observerStack.size - 1)

            // Only a non-null popped entry replaces the current observer vector
            if (parentObservers != null) {
                callback.observers = parentObservers as ObserverVector
            }
            // The entry is removed after the observers are restored.
            scopeMap.remove(scopeKey)
        }
    }
}
