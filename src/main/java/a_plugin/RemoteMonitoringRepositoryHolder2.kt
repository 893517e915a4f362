/*
 * Holds a RecipeRepository as remoteMonitoringRepository and has no behaviour of its own.
 */
package a_plugin

class RemoteMonitoringRepositoryHolder2(
    val remoteMonitoringRepository: RecipeRepository
)
