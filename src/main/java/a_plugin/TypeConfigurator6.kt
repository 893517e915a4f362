package a_plugin

internal class TypeConfigurator6 : Function1<TypeBuilder, Unit> {
    override fun invoke(p1: TypeBuilder) {
        // Every builder gets the same fixed arguments.
        TypeBuilder.applyOptions(p1, false, false, 115)
    }

}
