/*
 * Holds two ScopeMultiMaps that link observed values and scopes. removeScope takes a scope's entry
 * out of scopeToValues, then filters valueToScopes under each of those values with a predicate
 * built from the scope, so both maps stay in step.
 */
package a_plugin

class StateObserverRegistry {
    val valueToScopes = ScopeMultiMap.create()
    val scopeToValues = ScopeMultiMap.create()

    fun removeScope(scope: ParamsBundle<Any>) {
        // The removed entry is either a single value or a list of values.
        when (val removed = this.scopeToValues.remove(scope)) {
            is MutableElementList -> {
                val list = removed as ElementList
                val content = list.content
                for (i in 0 until list.size) {
                    ScopeMultiMap.removeValueIf(this.valueToScopes, content[i] as ObservedValue, ScopeLambdas(scope, 18))
                }
            }
            null -> Unit
            else -> ScopeMultiMap.removeValueIf(this.valueToScopes, removed as ObservedValue, ScopeLambdas(scope, 18))
        }
    }
}
