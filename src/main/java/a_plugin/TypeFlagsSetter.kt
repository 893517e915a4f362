/*
 * Configures a TypeBuilder with text enabled and property disabled.
 */
package a_plugin

internal class TypeFlagsSetter : (TypeBuilder) -> Unit {
    override fun invoke(ty: TypeBuilder) {
        ty.applyOptions(
            text = true, property = false
        )
    }
}
