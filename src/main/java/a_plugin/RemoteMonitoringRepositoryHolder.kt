/*
 * Holds a single RecipeRepository reference and adds no behavior.
 */
package a_plugin

class RemoteMonitoringRepositoryHolder(
    val repository: RecipeRepository,
)
