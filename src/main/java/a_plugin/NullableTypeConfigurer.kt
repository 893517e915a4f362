/*
 * Function object passing its TypeBuilder to applyFlags with fixed arguments.
 */
package a_plugin

class NullableTypeConfigurer : (TypeBuilder) -> Unit {
    override fun invoke(p1: TypeBuilder) {
        TypeBuilder.applyFlags(p1, true, 103)
    }
}
