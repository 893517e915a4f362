package a_plugin

/**
 * Variant of [SealedPredicate] that never accepts; [transform] always fails.
 */
object EmptyOutcome : SealedPredicate() {

    /**
     * Rejects every holder.
     */
    override fun accepts(input: SupplierHolder): Boolean = false

    override fun transform(input: SupplierHolder): Nothing {
        // Throws IllegalStateException with an empty message on every call.
        error("")
    }
}
