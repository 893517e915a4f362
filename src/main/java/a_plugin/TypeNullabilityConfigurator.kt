/*
 * Configures a TypeBuilder by calling applyOptions with transform on and direct off.
 */
package a_plugin

class TypeNullabilityConfigurator : (TypeBuilder.() -> Unit) {
    override fun invoke(p: TypeBuilder) {
        p.applyOptions(transform = true, direct = false)
    }
}
