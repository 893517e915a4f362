package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

/**
 * Registers InsetsListener3 on the insets builder when invoked.
 */
internal class ApplyInsetsBlock2 : Function1<InsetterDsl, Unit> {
    override fun invoke(p1: InsetterDsl) {
        // 647 is the inset type mask the listener is registered for
        p1.setListener(647, InsetsListener3())
    }
}
