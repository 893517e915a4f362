/*
 * Function object that calls applyOptions(false, false) on each TypeBuilder it receives.
 */
package a_plugin

class TypeInitializer : (TypeBuilder) -> Unit {
    override fun invoke(
        it: TypeBuilder,
    ) {
        it.applyOptions(false, false)
    }
}
