package a_plugin

import android.view.View

import com.evromex.android.myrecipes.presentation.collection.import_.CollectionImportActivity
import com.evromex.android.myrecipes.presentation.collection.manager.CollectionManagerDetailInfo

internal class CollectionImportClickListener(
  val activity: CollectionImportActivity,
  val position: Int
) : View.OnClickListener {
  override fun onClick(view: View?) {
    // Position 0 closes the screen; any other value opens the collection manager with this list's
    // recipes.
    when (position) {
      0 -> {
        activity.finish()
      }
      else -> {
        val presenter = activity.presenter
        presenter.runAction(
          "com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER",
          CollectionManagerDetailInfo(
            recipeIds =
            activity.adapter.collection
              ?.items
              ?.filter { it.getViewType() == ListItemType.RECIPE }
              ?.mapNotNull { (it as ContentListItem.RecipeItem).recipeId }
              .orEmpty(),
            collectionData = activity.titleFromIntent
          )
        )
        presenter.dependencies.tracker.trackEvent("import_collection_rename", *arrayOf<Pair<String, Any>>())
      }
    }
  }
}
