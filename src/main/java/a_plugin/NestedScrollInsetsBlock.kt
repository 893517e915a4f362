package a_plugin

/** Pads a scrolling view by the system bars' and cutout's insets at the bottom and sides. */
class NestedScrollInsetsBlock : (InsetsBuilder) -> Unit {
    override fun invoke(builder: InsetsBuilder) {
        builder.type(647) { padding(horizontal = true, bottom = true) }
    }
}
