/*
 * Reports the result of removing a collection: kind 0 treats its argument as an error for
 * showLoadError, and any other kind shows the success snackbar and leaves the screen.
 */
package a_plugin

import com.evromex.android.myrecipes.presentation.collection.CollectionBaseFragment
import com.garrorio.evromex.R

class RemoveCollectionCallback(
  val host: MyRecipesPresenter,
  val returnToList: Boolean,
  val kind: Int,
) : Function1<Any?, Unit> {
  override fun invoke(arg: Any?) {
    when (kind) {
      0 -> {
        val error = arg as Throwable

        host.showLoadError(error, returnToList)
      }

      else -> {
        val view = host.view

        SnackbarHelper.showMessage(view, R.string.tmde_organize_managedlist_notification_success_removed)

        // returnToList chooses between going back to COLLECTION_LIST and finishing the fragment.
        if (returnToList) {
          (view as CollectionBaseFragment).navigateBackTo("COLLECTION_LIST")
        } else {
          (view as CollectionBaseFragment).finish()
        }
      }
    }
  }
}
