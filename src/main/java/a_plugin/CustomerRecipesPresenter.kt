package a_plugin

import android.content.ComponentCallbacks
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evromex.android.foundation.presentation.extensions.applyLoadingView
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.myrecipes.presentation.collection.customerrecipes.CustomerRecipesFragment
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/** A collection screen as its recipe action presenter sees it: errors, and its loading view. */
interface RecipeActionView : ErrorDisplay {
    val presenter: RecipeActionPresenter

    fun updateLoadingView(isLoading: Boolean)
}

/** The loading state of a collection opened from a topic, whose screen shows it in the view's place (mode 0). */
class RecipeListenerBridge(val presenter: RecipeActionPresenter, val mode: Int) : LoadingIndicator {
    override fun setLoading(loading: Boolean) = presenter.actionView.updateLoadingView(loading)
}

/** The Koin scope a screen takes its presenter from: the app's. */
@OptIn(KoinInternalApi::class)
object ComponentScopes {
    fun scopeOf(component: ComponentCallbacks): Scope = component.getKoin().scopeRegistry.rootScope
}

/** A created recipe as the list shows it. */
sealed class CustomerRecipeItems {
    data class RecipeItem(val recipeId: String, val title: String, val imageUrl: String?) : CustomerRecipeItems()
}

/**
 * The created recipes list as its presenter sees it: the fragment's adapter takes the recipes, and the empty view
 * shows when there are none.
 */
interface PresenterProvider : RecipeActionView {
    fun showRecipes(items: List<CustomerRecipeItems.RecipeItem>) {
        val fragment = this as CustomerRecipesFragment
        fragment.adapter.items = items
        fragment.binding.emptyScrollView.setVisibleOrGone(items.isEmpty())
        fragment.scrollState?.let {
            fragment.binding.privileges.layoutManager?.onRestoreInstanceState(it)
            fragment.scrollState = null
        }
    }
}

/** The created recipes list's presenter parameters (mode 0): the fragment. */
class PresenterFactory(val fragment: CustomerRecipesFragment, val mode: Int) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(fragment)
}

/** The created recipes list's swipe refresh (mode 14): a forced refresh from the server. */
class RefreshAction(val fragment: CustomerRecipesFragment, val mode: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.binding.parentContainer.isRefreshing = false
        fragment.presenter.refresh(forced = true)
    }
}

/**
 * The created recipes list: forced, the server's created recipes (the stored ones it no longer lists are deleted);
 * else the stored ones, as the created recipes sync stores them. Newest first.
 */
class CustomerRecipesPresenter(
    val view: PresenterProvider,
    val repository: CustomerRecipesRepository,
    onRecipeActionImpl: AnalyticsTracker3,
    params: MvpPresenterParams,
) : RecipeActionPresenter(view, onRecipeActionImpl, params) {

    fun refresh(forced: Boolean) {
        disposables.add(
            repository.sync(forced).toList().applySchedulers()
                .applyLoadingView { view.updateLoadingView(it) }
                .subscribeBy(onError = { showLoadError(it, true) }, onSuccess = { recipes ->
                    view.showRecipes(recipes.sortedByDescending { it.createdAt }.map { CustomerRecipeItems.RecipeItem(it.id, it.title, it.imageUrl) })
                })
        )
    }
}
