package a_plugin

class TypeSetupLambda : (TypeBuilder) -> kotlin.Unit {
    /**
     * Every builder gets the same fixed arguments, whatever its state.
     */
    override fun invoke(ty: TypeBuilder) {
        ty.margin(bottom = true, horizontal = true)
    }
}
