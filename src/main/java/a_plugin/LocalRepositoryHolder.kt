package a_plugin

/**
 * Holds the given WidgetRepository under the name repository.
 */
class LocalRepositoryHolder(val repository: WidgetRepository)
