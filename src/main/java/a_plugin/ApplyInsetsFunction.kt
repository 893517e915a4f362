package a_plugin

class ApplyInsetsFunction : Function1<InsetsBuilder, Unit> {
    /**
     * Each call passes a new InsetsListener.
     */
    override fun invoke(p1: InsetsBuilder) {
        p1.type(647, InsetsListener())
    }
}
