package a_plugin

/**
 * Stateless, so every instance applies the same fixed options to whatever builder it receives.
 */
class TypeInitializer2() : Function1<TypeBuilder, Unit> {
    override fun invoke(builder: TypeBuilder) {
        builder.padding(bottom = true, horizontal = true)
    }
}
