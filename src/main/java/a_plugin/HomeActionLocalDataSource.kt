package a_plugin

import android.content.SharedPreferences

/**
 * The home action stored for the home's next start (its type and detail id in the app's preferences); none is
 * stored in this build, which reads as [HomeActionType.NONE]. A stored action runs once: [clear] removes it.
 */
class HomeActionLocalDataSource(private val preferences: SharedPreferences) {

    fun load(): HomeActionData = HomeActionData(
        HomeActionType.valueOf(preferences.getString(KEY_TYPE, null) ?: HomeActionType.NONE.name),
        preferences.getString(KEY_DETAIL_ID, null),
    )

    fun clear() {
        preferences.edit().remove(KEY_TYPE).remove(KEY_DETAIL_ID).apply()
    }

    companion object {
        const val KEY_TYPE = "home_action_type"
        const val KEY_DETAIL_ID = "home_action_detail_id"
    }
}

/** The home action's repository: its one source is the local one. */
class HomeActionRepositoryImpl(val localDataSource: HomeActionLocalDataSource)

/** Gives the home, at its start, the action stored for it (HomePresenter reads it through [repository]). */
class GetHomeActionDataUseCase(val repository: HomeActionRepositoryImpl)
