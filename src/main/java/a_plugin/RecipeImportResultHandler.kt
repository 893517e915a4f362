package a_plugin

import com.evromex.android.myrecipes.presentation.collection.import_.CollectionImportActivity
import com.garrorio.evromex.R

/**
 * The answer of a shared collection's recipes (CollectionImportActivity): kind 0 takes a failure,
 * shown as the default error; any other kind the found recipes, shown as the screen's list (the
 * presenter's mapper).
 */
class RecipeImportResultHandler(
    val presenter: RecipeListPresenter,
    val kind: Int
) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any) {
        when (kind) {
            0 -> {
                AppLogger.error("load shared collection recipes failed", throwable = result as Throwable)
                presenter.view.showError(R.string.tmde_mobile_error_default_title)
            }
            else -> (presenter.view as CollectionImportActivity).adapter.setCollection(presenter.mapper.map(result as List<SearchResult>))
        }
    }
}
