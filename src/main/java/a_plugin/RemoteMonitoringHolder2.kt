package a_plugin

// The repository is only checked for null; no reference to it is kept.
class RemoteMonitoringHolder2(remoteMonitoringRepository: RecipeRepository)
