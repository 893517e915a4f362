/*
 * Acts as one callback whose branch is fixed at construction by id. With 0 it takes the value as a
 * Throwable, logs it and shows the default error message. With any other id it takes a
 * CollectionResult and shows its mapped items. Both branches clear the presenter's loading flag
 * and hide the loading view before showing anything.
 */
package a_plugin

import com.evromex.android.myrecipes.presentation.list.EditCollectionActivity
import com.garrorio.evromex.R

/**
 * Handles the outcome of loading a single collection in the edit screen:
 * [id] 0 handles a failure, any other value a loaded result.
 */
class CollectionResultHandler(
    @JvmField val presenter: EditCollectionPresenter,
    @JvmField val id: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (id) {
            0 -> {
                val error = value as Throwable
                AppLogger.error(error, "observeSingleCollection collection failed")
                presenter.isLoading = false
                val view = presenter.view
                (view as EditCollectionActivity).updateLoadingView(false)
                showErrorMessage(view, R.string.tmde_mobile_error_default_title)
            }
            else -> {
                val result = value as EditCollectionPresenter.CollectionResult
                presenter.isLoading = false
                val view = presenter.view
                (view as EditCollectionActivity).updateLoadingView(false)
                view.showItems(
                    result.items.map {
                        // Every entry is mapped together with the result's shared itemState and
                        // itemOptions.
                        presenter.itemMapper.map(CollectionEntryParams(it, result.itemState, result.itemOptions))
                    }
                )
            }
        }
        return Unit
    }
}
