/*
 * Function object that passes each TypeBuilder to TypeBuilder.configure with fixed arguments.
 */
package a_plugin

class ObjectTypeConfigurer : (TypeBuilder) -> Unit {
    override fun invoke(objectTypeConfigurer: TypeBuilder) {
        TypeBuilder.configure(objectTypeConfigurer, true, false, 103)
    }
}
