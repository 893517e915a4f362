/*
 * Given an Insetter DSL builder, it registers a new InsetsListener under the fixed type value 647.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

class InsetsApplier3 : (InsetterDsl) -> Unit {
    override fun invoke(insetsBuilder: InsetterDsl) {
        insetsBuilder.type(647, InsetsListener())
    }
}
