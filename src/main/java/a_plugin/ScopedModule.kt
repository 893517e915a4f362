/*
 * Pairs a Koin module with a scope qualifier, holding both unchanged.
 */
package a_plugin

import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

internal class ScopedModule(
    val scopeQualifier: Qualifier,
    val module: Module,
)
