package a_plugin

// Base type for checks that decide whether a SupplierHolder applies and map it to a value.
sealed class SealedPredicate {

    /** Whether [input] is accepted. */
    abstract fun accepts(input: SupplierHolder): Boolean

    /** Produces the value for [input]. */
    abstract fun transform(input: SupplierHolder): Any?
}
