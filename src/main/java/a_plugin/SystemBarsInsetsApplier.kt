package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

/**
 * Same mask as the IME applier; only the configurer differs.
 */
class SystemBarsInsetsApplier : (InsetterDsl) -> Unit {
    override fun invoke(builder: InsetterDsl) {
        // 647 is the inset type mask
        builder.type(647, ListTypeConfigurer())
    }
}
