package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeStyleAction : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(it: InsetterApplyTypeDsl) {
        // Applies the same fixed options to every builder passed in.
        it.padding(top = true)
    }
}
