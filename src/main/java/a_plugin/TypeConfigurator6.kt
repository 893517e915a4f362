package a_plugin

internal class TypeConfigurator6 : Function1<TypeBuilder, Unit> {
    override fun invoke(p1: TypeBuilder) {
        p1.padding(right = true, bottom = true)
    }

}
