package a_plugin

/**
 * Stateless, so every instance applies the same fixed options to whatever builder it receives.
 */
class TypeInitializer2() : Function1<TypeBuilder, Unit> {
    override fun invoke(builder: TypeBuilder) {
        TypeBuilder.applyOptions(builder, true, false, 103)
    }
}
