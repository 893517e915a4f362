package a_plugin

/** The sync debounce the debug menu sets: SyncWorkerScheduler's name for it. */
typealias DebugSyncDebounceUseCase = RepositoryLoader
