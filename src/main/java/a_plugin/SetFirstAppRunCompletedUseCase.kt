package a_plugin

/** Marks the first app run completed, through the app state repository's store. */
class SetFirstAppRunCompletedUseCase(val repository: AppStateRepositoryImpl)
