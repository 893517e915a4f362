package a_plugin

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil3.compose.AsyncImage
import com.evromex.android.shoppinglist.presentation.BaseShoppingListFragment
import com.evromex.android.shoppinglist.presentation.ShoppingListByRecipeFragment
import com.garrorio.evromex.R
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.evromex.android.foundation.presentation.extensions.applySchedulersCompletable
import java.util.Locale

/*
 * The shopping list's tabs (BaseShoppingListFragment, by recipe and by category), their presenters,
 * use cases, store and row handlers, written from their callers.
 */

/** The shopping list the use cases read and change: the list kept in Realm (ShoppingListLocalDataSource), sent to and loaded from the server by RecipeSyncRepository. */
interface ShoppingListStore {
    fun refresh(): Completable
    fun observeChanges(): Flowable<ShoppingList>
    fun setIngredientsOwned(ids: List<IngredientLocalId>, isOwned: Boolean, ownedTimestamp: Long?): Completable
    fun setAdditionalItemOwned(localId: String, isOwned: Boolean, ownedTimestamp: Long?): Completable
    fun addAdditionalItem(name: String): Completable
    fun renameAdditionalItem(localId: String, name: String): Completable
    fun removeAdditionalItems(localIds: List<String>): Completable
    fun syncAllPendingChanges(): Completable
    fun clearAll(): Completable
}

/** A tab of the list: its adapter takes the rows, the empty view shows when there are none. */
interface ShoppingListView : ErrorDisplay {
    fun showShoppingList(items: List<ListItem>, isLabelFirst: Boolean) {
        val fragment = this as BaseShoppingListFragment<*>
        val adapter = fragment.adapter
        val diff = DiffUtil.calculateDiff(BaseShoppingListAdapter.DiffCallback(adapter.items, items))
        adapter.isLabelFirst = isLabelFirst
        adapter.items = items
        diff.dispatchUpdatesTo(adapter)
        fragment.view?.findViewById<View>(R.id.emptyViewContainer)?.setVisibleOrGone(items.isEmpty())
    }
}

class SetIngredientIsOwnedUseCase(val repository: ShoppingListStore)

class SetAdditionalItemIsOwnedUseCase(val repository: ShoppingListStore)

/** Renames an additional item. */
class RepositoryHolder40(val repository: ShoppingListStore)

/** Changes a recipe's count in the list (its header's buttons). */
class RepositoryWrapper2(val repository: ShoppingListStore)

class DrbRepositoryHolder(val repository: ShoppingListStore)

/** Whether amounts stand before the names: the current language is one of the toggle's languages. */
class IsShoppingListNotationFlippedEnabledUseCase(private val remoteConfig: RemoteConfigRepository) {
    fun isEnabled(): Single<Boolean> = remoteConfig.observeValue("featureToggleLeftToRightAmountLanguages")
        .mergeWith(Observable.just("")).first("").onErrorReturnItem("")
        .map { languages -> languages.split(',').map { it.trim() }.contains(Locale.getDefault().language) }
}

/** The mapped rows as the adapter shows them. */
class IngredientMapper {
    fun map(row: ShoppingListAdapterItem): ListItem = when (row) {
        is IngredientItem2 -> IngredientItem(row.id, row.name, row.iconUrl, row.quantity, row.owned, row.ownedTimestamp,
            optional = row.isAdditionalItem, categoryRef = row.categoryRef, highlighted = row.optional)
        is TitleItem -> SectionTitle(row.title)
        is DividerItem -> ShoppingListDivider
        else -> row as ListItem
    }
}

class AdditionalItemMapper2

/** A section's title row (the additional items, the items you have). */
class SectionTitle(titleRes: Int) : ShoppingListHeaderItem(titleRes = titleRes)

object ShoppingListDivider : ListItem {
    override val primaryItemId: String get() = "divider"
    override val layoutResId: Int get() = R.layout.shopping_list_item_divider
}

/** The by-category tab's presenter: the same rows, under their shopping categories' titles. */
class ShoppingListByCategoryPresenter(mvpPresenterParams: MvpPresenterParams, params: BaseShoppingListPresenterParams) :
    BaseCollectionPresenter(CategoryMapper(), params, mvpPresenterParams)

/** The rows by shopping category (by the category reference, alphabetically), the items you have last. */
class CategoryMapper : ResultProvider {
    override fun resolve(input: ShoppingListViewModelInput): ShoppingListViewModelOutput {
        val rows = ArrayList<ShoppingListAdapterItem>()
        val toBuy = input.shoppingList.recipes.buildIngredientSections(false) +
            mapAdditionalItems(ArrayList(input.shoppingList.additionalItems.filter { !it.isOwned }))
        toBuy.groupBy { it.categoryRef }.toSortedMap().forEach { (category, items) ->
            rows.add(ShoppingListHeaderItem.Category(category))
            rows.addAll(items)
        }
        val owned = input.shoppingList.recipes.buildIngredientSections(true)
        owned.addAll(mapAdditionalItems(ArrayList(input.shoppingList.additionalItems.filter { it.isOwned })))
        rows.addAll(buildOwnedItemsSection(owned, rows.isNotEmpty()))
        return ShoppingListViewModelOutput(rows, rows.isEmpty(), input.isShoppingListFlippedEnabled)
    }
}

/** The stored list, the amount-first flag and the profile picture, mapped and shown by the tab. */
class PresenterConsumer(val presenter: BaseCollectionPresenter, val mode: Int) : Consumer<Triple<ShoppingList, Boolean, Optional<String>>> {
    override fun accept(value: Triple<ShoppingList, Boolean, Optional<String>>) {
        val output = presenter.getMapper().resolve(ShoppingListViewModelInput(value.first, value.second, value.third.value))
            as ShoppingListViewModelOutput
        presenter.listParams.view.showShoppingList(output.items.map(presenter.listParams.ingredientMapper::map), output.isShoppingListFlippedEnabled)
    }
}

internal fun Completable.runIn(presenter: BasePresenter, onDone: () -> Unit = {}) {
    presenter.disposables.add(applySchedulersCompletable().doFinally(onDone).subscribeBy(onError = { AppLogger.error("shopping list change failed", throwable = it) }))
}

/** A row checked off or on (mode 0), or an additional item removed (mode 1). */
class ItemEventHandler(val fragment: BaseShoppingListFragment<*>, val mode: Int) : ItemCallback {
    override fun invoke(item: IngredientItem) {
        val params = fragment.viewModel.listParams
        val localId = item.ingredientItemIds.first().localId
        when {
            mode == 1 -> params.deleteAdditionalItemUseCase.repository.removeAdditionalItems(listOf(localId))
            item.optional -> params.setAdditionalItemIsOwnedUseCase.repository.setAdditionalItemOwned(localId, item.checked, item.timestamp)
            else -> params.setIngredientIsOwnedUseCase.repository.setIngredientsOwned(item.ingredientItemIds, item.checked, item.timestamp)
        }.runIn(fragment.viewModel)
    }
}

/** An additional item renamed in its row. */
class ItemActionHandler(val fragment: BaseShoppingListFragment<*>, val mode: Int) : ItemDeleteCallback {
    override fun invoke(item: IngredientItem, name: String) {
        fragment.viewModel.listParams.editAdditionalItemUseCase.repository
            .renameAdditionalItem(item.ingredientItemIds.first().localId, name).runIn(fragment.viewModel)
    }
}

/** A recipe header's buttons: one more time the recipe (0) or one less (1). */
fun interface ShoppingListCallback {
    fun onRecipeCountChanged(header: HeaderItem)
}

class RecipeEventHandler(val fragment: ShoppingListByRecipeFragment, val mode: Int) : ShoppingListCallback {
    override fun onRecipeCountChanged(header: HeaderItem) {
        val presenter = fragment.getPresenter()
        val store = if (mode == 0) presenter.increaseRecipeCountUseCase.repository else presenter.reduceRecipeCountUseCase.repository
        (store as ShoppingListLocalDataSource).changeRecipeCount(header.localId, mode == 0).runIn(presenter)
    }
}

/** A binding's child view of this id, or null. */
object ViewBindingUtils {
    fun <T : View> findChildViewById(root: View, id: Int): T? = root.findViewById(id)
}

object InsetsUtils {
    fun applyInsets(view: View, insets: (InsetterDsl) -> Unit) = view.applyInsetter(insets)
}

/** The tab's list (2) and its empty view (3) end above the navigation bar. */
class TabInsetsConfig(val kind: Int) : (InsetterDsl) -> Unit {
    override fun invoke(dsl: InsetterDsl) = dsl.type(navigationBars = true) { padding(bottom = true) }
}

class ShoppingListTabFragmentBinding(val root: FrameLayout, val emptyViewContainer: NestedScrollView, val shoppingListRecyclerView: RecyclerView)

object BundleUtils {
    fun <T : Parcelable> getParcelableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? = BundleCompat.getParcelable(bundle, key, clazz)
}

typealias PresenterParameters = PresenterParametersFactory

/** A Compose body under its group key, as the adapters set it. */
fun ComposableLambda(key: Int, tracked: Boolean, content: @Composable () -> Unit): @Composable () -> Unit = content

fun ComposableLambda2(key: Int, tracked: Boolean, content: @Composable () -> Unit): @Composable () -> Unit = content

fun ComposeView.setComposeContent(content: @Composable () -> Unit) = setContent(content)

object ComposeViewExtensions {
    fun setAppContent(view: ComposeView?, content: @Composable () -> Unit) = view?.setContent(content)
}

/** The ingredient's icon. */
fun IngredientImageContent(iconUrl: String?, variant: Int): @Composable () -> Unit = {
    AsyncImage(model = iconUrl, contentDescription = null, modifier = Modifier.size(32.dp))
}

/** A recipe header: its title and servings, with one less and one more. */
fun SwitchComposableBody(kind: Int, header: HeaderItem, adapter: ShoppingListAdapter2): @Composable () -> Unit = {
    Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(header.title, Modifier.weight(1f))
        TextButton(onClick = { adapter.secondaryDelegate?.onRecipeCountChanged(header) }) { Text("-") }
        Text(header.servings.toString())
        TextButton(onClick = { adapter.primaryDelegate?.onRecipeCountChanged(header) }) { Text("+") }
    }
}

/** The views of a shopping list tab's title (layout shopping_list_tab_title). */
class ShoppingListTabTitleBinding(val root: android.widget.LinearLayout, val tabAmountBadgeComposeView: ComposeView,
    val tabTitleTextView: android.widget.TextView, val flags: Int)
