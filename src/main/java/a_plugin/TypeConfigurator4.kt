/*
 * Marks the type being built as nullable but not optional.
 */
package a_plugin

class TypeConfigurator4 : (TypeBuilder) -> Unit {
    override fun invoke(builder: TypeBuilder) {
        builder.configure(nullable = true, optional = false)
    }
}
