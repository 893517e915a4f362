package a_plugin

/** Reads the user's tracking choice through its repository. */
class LoadTrackingPreferenceUseCase(val repository: TrackingRepositoryImpl)
