package a_plugin

import com.garrorio.evromex.R

/**
 * Handles the results of custom list operations: [kind] 0 reports a failed create,
 * 1 a failed rename, any other kind takes over the name of the first entry.
 */
class CollectionResultCallback(
    val viewModel: CollectionDialogViewModel,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 expect a Throwable, and any other result fails this cast.
                val error = result as Throwable
                Logger.tree.e(error, "create collection failed")
                ErrorReporter.showError(error, viewModel.messageHost, R.string.tmde_mobile_organize_customlist_message_error_created)
            }
            1 -> {
                val error = result as Throwable
                Logger.tree.e(error, "rename collection failed")
                ErrorReporter.showError(error, viewModel.messageHost, R.string.tmde_mobile_organize_customlist_message_error_updated)
            }
            else -> {
                // Assumes a non-empty list whose first item is a CollectionEntry. An empty list
                // throws IndexOutOfBoundsException.
                val entries = result as List<*>
                viewModel.collectionName.value = (entries[0] as CollectionEntry).name
            }
        }
    }
}
