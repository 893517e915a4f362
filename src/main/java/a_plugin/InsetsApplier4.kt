/*
 * Insetter block registering an InsetsTypeApplier for type value 647.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

class InsetsApplier4 : (InsetterDsl) -> Unit {

    override fun invoke(insetsBuilder: InsetterDsl) {
        insetsBuilder.type(647, InsetsTypeApplier())
    }

}
