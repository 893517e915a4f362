/*
 * Gets a ViewModel from the given store through a factory built from the Koin scope, qualifier and
 * parameters. The store key is the explicit key if given, otherwise one derived from the
 * qualifier, otherwise the class's default key.
 */
package a_plugin

import kotlin.reflect.KClass
import org.koin.core.scope.Scope

object ViewModelResolver {

    fun <T : ViewModel> resolveViewModel(
        vmClass: KClass<T>,
        viewModelStore: ViewModelStore,
        key: String?,
        extras: CreationExtras,
        qualifier: Qualifier?,
        scope: Scope,
        parameters: ParametersDefinition?
    ): T {
        val provider = ViewModelProvider.create(
            viewModelStore,
            ViewModelFactoryResolver(vmClass, scope, qualifier, parameters),
            extras
        )

        // For example, qualifier value "q" and class "a.B" give the key "q_a.B"; a class whose
        // qualifiedName is null gives just "q".
        val vmClassName = vmClass.qualifiedName
        // Without an explicit key, a qualifier-derived key is used.
        val resolvedKey = key ?: qualifier?.let {
            "${it.value}${if (vmClassName == null) "" else "_$vmClassName"}"
        }

        // Falls back to the class-based lookup only when neither a key nor a qualifier is given.
        return resolvedKey?.let { provider[it, vmClass] } ?: provider[vmClass]
    }

}
