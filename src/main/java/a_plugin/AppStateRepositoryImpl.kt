package a_plugin

/** The app's run state (the first app run flag, "FIRST_APP_RUN_KEY") in the key-value store. */
class AppStateRepositoryImpl(val preferences: KeyValueRepository)
