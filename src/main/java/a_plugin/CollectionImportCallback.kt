/*
 * Load callback for collection import. A nonzero mode treats the value as a list, maps it and
 * hands it to the activity's adapter. Mode 0 treats it as an error, logs it, shows the default
 * error and finishes the screen.
 */
package a_plugin

import com.evromex.android.myrecipes.presentation.collection.import_.CollectionImportActivity
import com.garrorio.evromex.R

class CollectionImportCallback(private val owner: RecipeActionPresenter2, private val mode: Int) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        if (mode != 0) {
            val list = o as List<*>
            val view = owner.view
            val entity = owner.mapper.map(list)
            // The presenter's view must be a CollectionImportActivity, or this cast throws
            // ClassCastException.
            val activity = view as CollectionImportActivity
            activity.adapter.setCollection(entity)
        } else {
            val it = o as Throwable
            AppLogger2.logger.error(it, "error while loading recipe information")
            val ioActivity = owner.view
            ErrorDisplay.showError(ioActivity, R.string.tmde_mobile_error_default_title)
            ioActivity.finish()
        }
    }

}
