package a_plugin

class RepositoryHolder53(@JvmField val repository: FeatureToggleRepository)
