package a_plugin

/** Marks the tracking permission screen as seen through its repository. */
class SetTrackingSeenUseCase(val repository: TrackingRepositoryImpl)
