package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

/** Pads a scrolling view by the system bars' and cutout's insets at the bottom and sides. */
class NestedScrollInsetsBlock : (InsetterDsl) -> Unit {
    override fun invoke(builder: InsetterDsl) {
        builder.type(647) { padding(horizontal = true, bottom = true) }
    }
}
