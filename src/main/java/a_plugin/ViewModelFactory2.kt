/*
 * Creates view models from a Koin scope. When the container's VIEWMODEL_SCOPE_FACTORY option is
 * on, each view model is resolved from a fresh child scope that closes with it. Otherwise it comes
 * straight from the given scope. Parameters come from argsProducer wrapped with the creation
 * extras.
 */
package a_plugin

import kotlin.reflect.KClass
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ViewModelFactory2(
    private val kClass: KClass<out CloseableViewModel>,
    private val scope: Scope,
    private val qualifier: Qualifier? = null,
    private val argsProducer: (() -> ParametersHolder)? = null,
) : ViewModelFactory {
    @OptIn(ExperimentalUuidApi::class)
    override fun <T : CloseableViewModel> create(
        modelClass: KClass<T>,
        extras: CreationExtras,
    ): T {
        val holder = ExtrasParametersHolder(argsProducer, extras)
        val filteredScope = scope.container
        // A missing option reads as null and counts as off.
        val isNiaScopeNavigationEnabled =
            filteredScope.optionRegistry.options[ScopeOption.VIEWMODEL_SCOPE_FACTORY] == true

        return if (!isNiaScopeNavigationEnabled) {
            scope.get(holder, qualifier, kClass)
        } else {
            // each view model gets its own scope, closed together with the view model
            val id = "${modelClass.simpleName}-${Uuid.random()}"
            // The random UUID suffix makes each id unique, so two instances of one class never
            // share a scope.
            filteredScope.createScope(id = id, qualifier = ClassQualifier(modelClass), source = null, scopeSet = ViewModelScopeSet)
                .get(holder, qualifier, kClass).also { viewModel ->
                    viewModel.addCloseable(ScopeCloseable(id, scope = filteredScope))
                }
        }
    }
}
