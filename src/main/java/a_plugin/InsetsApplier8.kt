/*
 * A function object that, when invoked, adds an InsetsHandler to an InsetterDsl builder under the
 * number 647.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

class InsetsApplier8 : (InsetterDsl) -> Unit {
    override fun invoke(builder: InsetterDsl) {

        builder.add(647, InsetsHandler())
    }
}
