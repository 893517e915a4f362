/*
 * Function object passing its TypeBuilder to applyOptions with fixed arguments.
 */
package a_plugin

class NonNullTypeConfigurer : (TypeBuilder) -> Unit {
    override fun invoke(p1: TypeBuilder) {
        TypeBuilder.applyOptions(p1, true, false, 109)
    }
}
