package a_plugin

import android.content.Context
import android.content.SharedPreferences

/**
 * @param produceSharedPreferences is not called until needed and should produce an instance of
 * SharedPreferences.
 * @param keys points to a set of shared preferences keys that belong to the DataStore.
 * If no keys are given, all keys will be migrated
 * @param shouldRunMigration this is a suspend function that gives consumers an API for determining
 * whether the migration should be run. It should return true if the migration should run.
 * @param migrate describes how to migrate from SharedPreferences to the current data.
 */
class SharedPrefsMigration<T>(
    produceSharedPreferences: () -> SharedPreferences,
    keys: Set<String>,
    val shouldRunMigration: suspend (T) -> Boolean,
    val migrate: suspend (sharedPreferencesView: PreferenceSnapshot, currentData: T) -> T,
    val context: Context?,
    val sharedPreferencesName: String?
) {

    /**
     * Context and name stay null here, because the preferences come only from the supplied
     * factory.
     */
    @JvmOverloads
    constructor(
        produceSharedPreferences: () -> SharedPreferences,
        keysToMigrate: Set<String> = MigrationKeys.ALL_KEYS,
        shouldRunMigration: suspend (T) -> Boolean = FrameWaitLambda(2, null, 2),
        migrate: suspend (sharedPreferencesView: PreferenceSnapshot, currentData: T) -> T
    ) : this(
        produceSharedPreferences,
        keysToMigrate,
        shouldRunMigration,
        migrate,
        null,
        null
    )

    /**
     * @param context context from which the shared preferences are read
     * @param sharedPreferencesName name of sharedPreferences you would like to migrate
     * @param keysToMigrate points to a set of shared preferences keys that belong to the DataStore.
     * If no keys are given, all keys will be migrated
     * @param shouldRunMigration this is a suspend function that gives consumers an API for determining
     * whether the migration should be run. It should return true if the migration should run.
     * @param migrate describes how to migrate from SharedPreferences to the current data.
     */
    @JvmOverloads
    constructor(
        context: Context,
        sharedPreferencesName: String,
        keysToMigrate: Set<String> = MigrationKeys.ALL_KEYS,
        shouldRunMigration: suspend (T) -> Boolean = FrameWaitLambda(2, null, 3),
        migrate: suspend (sharedPreferencesView: PreferenceSnapshot, currentData: T) -> T
    ) : this(
        { context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE) },
        keysToMigrate,
        shouldRunMigration,
        migrate,
        context,
        sharedPreferencesName
    )


    /**
     * Lazy, so the factory runs at most once and only when shouldMigrate reads the preferences.
     */
    val sharedPrefs: Lazy<SharedPreferences> = lazy(produceSharedPreferences)
    // the default key set object stands for "all keys" and is stored as null
    val keysToMigrate = if (keys === MigrationKeys.ALL_KEYS) null else keys.toMutableSet()
    /**
     * The callback is checked first, so the preferences are never opened when it returns false.
     */
    suspend fun shouldMigrate(currentData: T): Boolean {
        return if (!shouldRunMigration(currentData)) {
            false
        } else if (keysToMigrate == null) {
            // without a key set, any stored preference triggers the migration
            sharedPrefs.value.all.isNotEmpty()
        } else {
            // One listed key being present is enough. An explicit empty set never triggers the
            // migration.
            val prefs = sharedPrefs.value
            var shouldMigrate = false
            for (key in keysToMigrate) {
                if (prefs.contains(key)) {
                    shouldMigrate = true
                    break
                }
            }
            shouldMigrate
        }
    }
}
