/*
 * Handles the result of a collection action, choosing by kind how to read value. Kind 1 treats
 * value as a URL string and opens sharing from the collection screen's activity. Every other kind
 * treats value as a Throwable, logs it with a fixed message and shows an error resource on
 * viewModel.view4. The caller must pass a value that matches the kind, or the cast throws
 * ClassCastException.
 */
package a_plugin

import com.evromex.android.myrecipes.presentation.collection.CollectionFragment
import com.garrorio.evromex.R

class CollectionActionCallback(
    val viewModel: MyRecipesPresenter,
    val kind: Int
) : Function1<Any?, Unit> {
  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        val error = value as Throwable
        val DEFAULT_VALUE: Int = MyRecipesPresenter.DEFAULT_VALUE
        ErrorDisplay.showMessage(viewModel.view4, R.string.tmde_mobile_error_default_title)
        AppLogger2.logger.e(error, "error while loading sharing uri")
      }
      1 -> {
        val url = value as String
        val DEFAULT_VALUE: Int = MyRecipesPresenter.DEFAULT_VALUE
        // The presenter's view4 must be a CollectionFragment here, since any other view fails the
        // cast.
        val fragment = viewModel.view4 as CollectionFragment
        val activity = fragment.requireActivity()
        ComposableLambdaFactory2.share(activity, url, url, url, null)
      }
      2 -> {
        val error = value as Throwable
        val DEFAULT_VALUE: Int = MyRecipesPresenter.DEFAULT_VALUE
        AppLogger2.logger.e(error, "Failed to remove collection")
        MetadataUtils.showError(error, viewModel.view4,
            R.string.tmde_mobile_organize_managedlist_notification_error_removed)
      }
      3 -> {
        val error = value as Throwable
        val DEFAULT_VALUE: Int = MyRecipesPresenter.DEFAULT_VALUE
        AppLogger2.logger.e(error, "Failed to delete collection")
        MetadataUtils.showError(error, viewModel.view4,
            R.string.tmde_mobile_organize_customlist_message_error_delete)
      }
      else -> {
        val error = value as Throwable
        val DEFAULT_VALUE: Int = MyRecipesPresenter.DEFAULT_VALUE
        AppLogger2.logger.e(error, "Failed to delete recipe")
        MetadataUtils.showError(error, viewModel.view4,
            R.string.tmde_mobile_organize_customlist_message_error_reciperemoved)
      }
    }
  }
}
