package a_plugin

/**
 * Variant of [SealedPredicate] that never accepts; [transform] always fails.
 */
object EmptyOutcome : SealedPredicate() {

    /**
     * Rejects every holder.
     */
    override fun accepts(br: SupplierHolder): Boolean = false

    override fun transform(br: SupplierHolder): Nothing {
        // Throws IllegalStateException with an empty message on every call.
        error("")
    }
}
