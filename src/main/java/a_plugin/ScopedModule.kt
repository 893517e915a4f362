package a_plugin

/**
 * Pairs a module graph with the qualifier of the scope it belongs to.
 */
internal class ScopedModule(
    val scopeQualifier: KoinQualifier,
    val module: ModuleGraph,
)
