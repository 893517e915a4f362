package a_plugin

class TypeConfigBlock2 : (TypeBuilder) -> Unit {
    override fun invoke(builder: TypeBuilder) {
        // Passes the same fixed arguments on every call; nothing depends on earlier calls.
        TypeBuilder.configure(builder, true, false, 109)
    }
}
