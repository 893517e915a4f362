package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

class InsetsApplier4 : (InsetterDsl) -> Unit {

    override fun invoke(uy: InsetterDsl) {
        // Passes the fixed value 647 with a new InsetsTypeApplier on every call.
        uy.type(647, InsetsTypeApplier())
    }

}
