package a_plugin

/**
 * Configures the insets type it is applied to.
 */
class TypeBlockAction : (InsetTypeScope) -> Unit {
    override fun invoke(scope: InsetTypeScope) {
        // These same three arguments are used for every scope.
        InsetTypeScope.configure(scope, true, false, 109)
    }
}
