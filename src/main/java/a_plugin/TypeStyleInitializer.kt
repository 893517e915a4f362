package a_plugin

class TypeStyleInitializer : (TypeBuilder) -> Unit {
    override fun invoke(target: TypeBuilder) {
        // Every builder passed in gets the same fixed options; nothing is kept between calls.
        TypeBuilder.applyOptions(target, true, false, 111)
    }
}
