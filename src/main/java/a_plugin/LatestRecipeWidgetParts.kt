package a_plugin

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.evromex.android.foundation.data.widget.latestrecipe.LatestRecipeWidgetStateValue
import com.evromex.android.myrecipes.presentation.collection.CollectionDetailInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.concurrent.Callable

/** The stored states of the latest-recipe widgets, as a JSON list under one key of the key-value store. */
class WidgetRepository(val preferences: KeyValueRepository) {
    /** The stored states; none when nothing was stored. */
    fun widgetStates(): List<LatestRecipeWidgetStateValue> =
        preferences.getValue(STATES_KEY, "").takeIf { it.isNotEmpty() }?.let { statesAdapter.fromJson(it) }.orEmpty()

    companion object {
        const val STATES_KEY = "LATEST_RECIPE_WIDGET_STATES_KEY"

        val statesAdapter: JsonAdapter<List<LatestRecipeWidgetStateValue>> = Moshi.Builder().build()
            .adapter(Types.newParameterizedType(List::class.java, LatestRecipeWidgetStateValue::class.java))
    }
}

/** The widget states [list] as the JSON text they are stored as. */
class ListSupplier(val list: List<*>, val kind: Int) : Callable<String> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): String = WidgetRepository.statesAdapter.toJson(list as List<LatestRecipeWidgetStateValue>)
}

/** The screen a widget opens over the home screen: its action and what it shows. */
class HomeNavigationTarget(val action: String, val detailInfo: Parcelable?)

/** How the widget's screen is opened (no option is read). */
class WidgetLaunchOptions

/** The app's screen for [action], showing [detailInfo]. */
fun Context.createIntent(action: String, detailInfo: Parcelable?): Intent = ActionIntents.createIntent(this, action, detailInfo, null)

/** The collection with this id, as the collection screen is opened with. */
fun String.toActionData(): Parcelable = CollectionDetailInfo(this, this)
