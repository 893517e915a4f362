package a_plugin

class InsetsApplier4 : (InsetsBuilder) -> Unit {

    override fun invoke(uy: InsetsBuilder) {
        // Passes the fixed value 647 with a new InsetsTypeApplier on every call.
        uy.type(647, InsetsTypeApplier())
    }

}
