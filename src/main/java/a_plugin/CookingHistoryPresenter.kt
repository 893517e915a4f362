package a_plugin

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evromex.android.foundation.presentation.extensions.applyLoadingView
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.myrecipes.data.models.CookingHistoryResponseDto
import com.evromex.android.myrecipes.presentation.collection.collections.CollectionListFragment
import com.evromex.android.myrecipes.presentation.collection.cookinghistory.CookingHistoryFragment
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Date
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** The cooking history as its presenter sees it: the list of cooked recipes, shown as a collection. */
interface CookingHistoryView : RecipeActionView {
    fun showCollection(collection: CollectionViewModel)
}

/** The cooking history's presenter parameters (mode 12): the fragment. */
class PresenterParametersFactory(val fragment: Fragment, val mode: Int) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(fragment)
}

/** A collection list's swipe refresh (mode 8: the cooking history, 6: the collections list): loads it again from the server. */
class SwipeRefreshHandler(val fragment: Fragment, val mode: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (mode == 6) return (fragment as CollectionListFragment).presenter.loadCollections(true)
        fragment.requireView().findViewById<SwipeRefreshLayout>(com.garrorio.evromex.R.id.swipeRefreshLayout)?.isRefreshing = false
        (fragment as CookingHistoryFragment).presenter.loadCookingHistory()
    }
}

/**
 * The cooking history: the recipes cooked, as the server lists them ("organize:api-cooking-history"), each opening
 * its detail (a created recipe its own).
 */
class CookingHistoryPresenter(
    val view: CookingHistoryView,
    val requestClient: RequestClient,
    onRecipeActionImpl: AnalyticsTracker3,
    params: MvpPresenterParams,
) : RecipeActionPresenter(view, onRecipeActionImpl, params) {

    private val response = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build().adapter(CookingHistoryResponseDto::class.java)

    override fun onBind() {
        super.onBind()
        loadCookingHistory()
    }

    fun loadCookingHistory() {
        disposables.add(
            Single.fromCallable { response.fromJson(requestClient.send(requestClient.url("organize:api-cooking-history")))!! }
                .applySchedulers()
                .applyLoadingView { view.updateLoadingView(it) }
                .subscribeBy(onError = { showLoadError(it, true) }, onSuccess = { history ->
                    val recipes = history.cookingHistory.orEmpty().mapNotNull { it.recipe }.filter { it.id != null }.map {
                        ContentListItem.Recipe(it.id!!, it.title.orEmpty(), it.assets?.images?.square, isCustomerRecipe = it.type == "CUSTOMER", totalTime = it.totalTime)
                    }
                    view.showCollection(CollectionViewModel("cookinghistory", ListType.MY_RECIPES, "", "", emptyList(), false, false,
                        sortDate = Date(), sortTitle = "", items = recipes, recipeDownloadEnabled = false))
                })
        )
    }
}
