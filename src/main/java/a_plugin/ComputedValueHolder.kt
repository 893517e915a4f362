package a_plugin

/**
 * Holds a function that computes a value from the given [ComposeScope].
 */
data class ComputedValueHolder(
    /**
     * Computes the value from the current scope. Takes a [ComposeScope] and
     * returns the computed value.
     */
    private val compute: (ComposeScope) -> Any?
) : ValueHolder5 {

    /**
     * Computes the value from the given scope using the inner [compute] function.
     */
    // Explicit invoke: a plain compute(o) would resolve to this method itself.
    override fun compute(o: CompositionLocalMap): Any? = compute.invoke(o)
}
