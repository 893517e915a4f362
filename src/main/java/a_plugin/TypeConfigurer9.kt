/*
 * Calls applyOptions(false, false) on the given TypeBuilder and does nothing else.
 */
package a_plugin

internal class TypeConfigurer9 : (TypeBuilder) -> Unit {
    override fun invoke(builder: TypeBuilder) {
        builder.applyOptions(false, false)
    }
}
