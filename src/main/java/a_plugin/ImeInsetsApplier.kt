package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

/**
 * Same mask as the system bars applier; only the configurer differs.
 */
class ImeInsetsApplier : (InsetterDsl) -> Unit {
    override fun invoke(builder: InsetterDsl) {
        // 647 is the inset type mask
        builder.add(647, TopPaddingLambda())
    }
}
