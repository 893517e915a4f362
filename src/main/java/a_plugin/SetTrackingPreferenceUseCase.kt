package a_plugin

/** Stores the user's tracking choice through its repository. */
class SetTrackingPreferenceUseCase(val repository: TrackingRepositoryImpl)
