/*
 * Picks the click behaviour by position: 0 closes the import activity, and any other value opens
 * the collection manager and logs an analytics event.
 */
package a_plugin

import android.view.View

import com.evromex.android.myrecipes.presentation.collection.import_.CollectionImportActivity
import com.evromex.android.myrecipes.presentation.collection.manager.CollectionManagerDetailInfo

internal class CollectionImportClickListener(
  val activity: CollectionImportActivity,
  val position: Int
) : View.OnClickListener {
  override fun onClick(view: View?) {
    when (position) {
      0 -> {
        activity.finish()
      }
      else -> {
        // Only Recipe items contribute ids; if the adapter has no collection yet, an empty id list
        // is sent along with the current title.
        val presenter = activity.getPresenter()
        presenter.runAction(
          "com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER",
          CollectionManagerDetailInfo(
            recipeIds =
            activity.adapter.collection
              ?.items
              ?.filterIsInstance<ContentListItem.Recipe>()
              ?.map { it.id }
              .orEmpty(),
            title = activity.getCollectionTitle()
          )
        )
        // Logged with no parameters, after the action call.
        presenter.params.getAnalyticsTracker().logEvent("import_collection_rename", *arrayOf<Pair<String, Any>>())
      }
    }
  }
}
