package a_plugin

/**
 * Holds no state, so one instance gives the same options to every builder it is applied to.
 */
internal class ContentTypeConfigurer : Function1<TypeBuilder, Unit> {
    override fun invoke(invoke: TypeBuilder) {
        invoke.padding(right = true, bottom = true)
    }
}
