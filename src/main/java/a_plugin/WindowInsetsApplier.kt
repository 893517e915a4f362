package a_plugin

public class WindowInsetsApplier : Function1<InsetsBuilder, Unit> {

    /**
     * Applies TypeConfigurer6 to the inset types that the mask selects.
     */
    public override fun invoke(insetsBuilder: InsetsBuilder) {
        // 647 is a bit mask of window inset types.
        insetsBuilder.type(647,
            TypeConfigurer6())
    }

}
