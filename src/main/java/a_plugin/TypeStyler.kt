/*
 * Function object that calls applyOptions(true) on each TypeBuilder it receives.
 */
package a_plugin

import kotlin.jvm.functions.Function1

class TypeStyler : Function1<TypeBuilder, Unit> {
    override fun invoke(ty: TypeBuilder) {
        ty.applyOptions(true)
    }
}
