/*
 * Function object that passes 647 and a new TypeBlock to type() on the InsetterDsl builder it is
 * invoked with.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

class InsetsLambda() : (InsetterDsl) -> Unit {
    override fun invoke(insetsBuilder: InsetterDsl) {
        insetsBuilder.type(647, TypeBlock());
    }
}
