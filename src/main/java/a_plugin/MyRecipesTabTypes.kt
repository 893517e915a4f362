package a_plugin

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evromex.android.myrecipes.data.models.CookingHistoryResponseDto
import com.garrorio.evromex.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.util.Date
import java.util.Optional

// The My recipes tab's types that no file declares, written from their callers (MyRecipesViewModel, the tab's
// composables and its row, OrganizeRowComposables).

/** A fixed row's or a collection's kind on the tab: its icon. */
enum class ItemType { BOOKMARK, TIME, HISTORY, CREATED_RECIPES, COLLECTION_LIST, COLLECTION }

/** How the tab orders its lists; [key] is what the sort preference stores. */
enum class SortPreference(val key: String) { CREATION_DATE("creation_date"), A_Z("a_z") }

/** A list kind's order when none is stored. */
val CollectionType.defaultSortPreference: SortPreference
    get() = if (defaultSortOrder == SortOrder.TITLE) SortPreference.A_Z else SortPreference.CREATION_DATE

/** The stored sort preferences of all list kinds, by their id ("" where none is stored). */
fun LoadSortPreferencesUseCase.execute(): Flowable<Map<String, String>> =
    Flowable.fromIterable(CollectionType.entries).concatMapSingle { type -> load(type.id).map { type.id to it } }
        .toList().map { it.toMap() }.toFlowable()

fun LoadSortPreferencesUseCase.loadSortPreference(type: CollectionType): Flowable<Pair<String, String>> =
    load(type.id).map { type.id to it }.toFlowable()

/** A collection to map, with the recipes stored on the device and whether download is on. */
class CollectionMappingInput(val collection: CollectionRecipe, val downloadedRecipeIds: List<String>, val recipeDownloadEnabled: Boolean)

/** One entry of the tab: a collection, a fixed list or the saved collections. */
class CollectionItem(
    val id: String,
    val type: ItemType,
    val title: String,
    val recipeCount: Int,
    val recipeIds: List<String>,
    val thumbnailUrls: List<String>,
    val isDownloaded: Boolean,
    val isShared: Boolean,
    val isEditable: Boolean,
    val modifiedAt: Date,
)

/** An entry as the tab's state holds it. */
class CollectionUiModel(
    val id: String,
    val type: ItemType,
    val title: String,
    val recipeCount: Int,
    val recipeIds: List<String>,
    val thumbnailUrls: List<String>,
    val isDownloaded: Boolean,
    val isShared: Boolean,
    val isEditable: Boolean,
)

/** A fixed list of the tab (the cooking history, the created recipes), by the id the collection screen opens it by. */
class CollectionWrapper(val id: String, val type: ItemType, val title: String, val recipeIds: List<String>, val thumbnailUrls: List<String>) {
    fun toCollectionItem() = CollectionItem(id, type, title, recipeIds.size, recipeIds, thumbnailUrls, false, false, false, Date(0))
}

/** A failure the tab reports. */
typealias MyRecipesError = UiMessage

/** A section of the tab: its title (none for the fixed lists) and rows. */
class MyRecipesSection(@StringRes val title: Int?, val items: List<MyRecipeRowUIState>)

/** The tab's state: loading until the view model's sources have all answered. */
data class MyRecipesUiState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val error: MyRecipesError? = null,
    val hasFullSubscription: Boolean = false,
    val sortPreference: SortPreference = CollectionType.ALL.defaultSortPreference,
    val fixedCollections: List<CollectionUiModel> = emptyList(),
    val savedCollections: CollectionUiModel? = null,
    val createdCollections: List<CollectionUiModel> = emptyList(),
    val selectedId: String? = null,
) {
    /** The fixed lists, then "my recipe lists": the saved collections' entry and the created collections. */
    val sections: List<MyRecipesSection>
        get() = listOf(
            MyRecipesSection(null, fixedCollections.map { it.toRow() }),
            MyRecipesSection(R.string.tmde_organize_myrecipes_headline_myrecipelists, (listOfNotNull(savedCollections) + createdCollections).map { it.toRow() }),
        )

    private fun CollectionUiModel.toRow() =
        MyRecipeRowUIState(id, type, title, recipeCount, thumbnailUrls, thumbnailUrls, isDownloaded, isDownloaded, isDownloaded)
}

/** The bookmarks collection, as a list of one. */
class LoadBookmarksUseCase(val repository: RecipeRepository)

fun RecipeRepository.loadBookmarks(forced: Boolean): Flowable<List<CollectionRecipe>> = fetchBookmarks(forced).map { listOf(it) }

/** The collections the user made. */
class LoadCreatedCollectionsUseCase(val repository: MyRecipesRepositoryContract)

fun MyRecipesRepositoryContract.loadCreatedCollections(forced: Boolean) = loadMyRecipes(forced)

fun MyRecipesRepositoryContract.loadCollections(forced: Boolean) = loadMyRecipes(forced)

/** The first item of a source, as the tab's refresh waits for each. */
fun <T : Any> Flowable<T>.toSingle(): Single<T> = firstOrError()

fun CollectionRepositoryContract.loadSavedCollections(forced: Boolean) = listCollections(forced)

fun DownloadedRecipeIdsUseCase.load() = invoke()

fun IsRecipeDownloadEnabledUseCase.load(): Flowable<Boolean> = invoke().toFlowable()

fun IsFullSubscriptionUseCase.load() = invoke()

/** The created recipes as one list of the tab: the stored ones, or with [load]'s forced the server's. */
class LoadCustomerRecipesAsCollectionWrapper(private val repository: CustomerRecipesRepository, private val title: String) {
    fun load(forced: Boolean): Flowable<Optional<CollectionWrapper>> = repository.sync(forced).toList().map { recipes ->
        Optional.of(CollectionWrapper("CUSTOMER_RECIPES", ItemType.CREATED_RECIPES, title, recipes.map { it.id }, recipes.mapNotNull { it.imageUrl }))
    }.toFlowable()
}

/** The cooking history as one list of the tab: the recipes the server lists as cooked ("organize:api-cooking-history"). */
class LoadCookingHistoryAsCollectionWrapper(private val requestClient: RequestClient, private val title: String) {
    private val response = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build().adapter(CookingHistoryResponseDto::class.java)

    fun load(forced: Boolean): Flowable<Optional<CollectionWrapper>> = Single.fromCallable {
        val recipes = response.fromJson(requestClient.send(requestClient.url("organize:api-cooking-history")))!!.cookingHistory.orEmpty().mapNotNull { it.recipe }
        Optional.of(CollectionWrapper("COOKING_HISTORY", ItemType.HISTORY, title, recipes.mapNotNull { it.id }, recipes.mapNotNull { it.assets?.images?.square }))
    }.toFlowable()
}

/** The saved collections as one entry of the tab, their pictures in the stored order ("a_z": by title, else newest first). */
class SavedCollectionsMapper(private val title: String) {
    fun mapSavedCollections(collections: List<CollectionRecipe>, sortKey: String): CollectionItem {
        val sorted = if (sortKey == SortPreference.A_Z.key) collections.sortedBy { it.title } else collections.sortedByDescending { it.created }
        return CollectionItem("COLLECTION_LIST", ItemType.COLLECTION_LIST, title, collections.size, emptyList(), sorted.mapNotNull { it.imageUrl },
            false, false, false, sorted.firstOrNull()?.created ?: Date(0))
    }
}

/** An image from the network (NetworkImage). */
@Composable
fun RemoteImage(url: String?, modifier: Modifier, contentDescription: String? = null, contentScale: ContentScale) =
    NetworkImage(url, modifier, contentDescription, contentScale)

@Composable
fun pluralString(@PluralsRes id: Int, args: Array<out Any>, count: Int): String = pluralStringResource(id, count, *args)

@Composable
fun isTabletLayout(): Boolean = LocalContext.current.isTablet()

/** A row's look while it loads. */
class RowPlaceholder

/** A loading row is drawn faded. */
fun Modifier.loadingPlaceholder(isLoading: Boolean, placeholder: RowPlaceholder): Modifier = if (isLoading) alpha(0.4f) else this

/** A list row: its picture, its title over its label, and its trailing content. */
@Composable
fun ListRow(title: String, modifier: Modifier, label: String, enabled: Boolean, leading: @Composable () -> Unit, trailing: @Composable () -> Unit) {
    Row(modifier.padding(8.dp), horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
        leading()
        Column(Modifier.weight(1f)) {
            Text(title, style = AppTheme.typography.subtitle, color = AppTheme.colors.content.primary)
            Text(label, style = AppTheme.typography.caption, color = AppTheme.colors.content.secondary)
        }
        trailing()
    }
}

/** The tab's top bar: its title and the sort button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyRecipesTopBar(state: MyRecipesUiState, onSortClick: () -> Unit) {
    TopAppBar(
        title = { Text(stringResource(R.string.myrecipes_tab_title)) },
        actions = {
            IconButton(onClick = onSortClick) {
                Icon(painterResource(R.drawable.ic_sort_2), stringResource(R.string.tmde_mobile_organize_sortmylists))
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppTheme.colors.background.primary),
    )
}

/** The add button (the collection menu). */
@Composable
fun MyRecipesFab(onClick: () -> Unit, modifier: Modifier) {
    Box(modifier.padding(16.dp)) {
        FloatingActionButton(onClick = onClick, containerColor = AppTheme.colors.content.accent) {
            Icon(painterResource(R.drawable.ic_plus), stringResource(R.string.collection_add), Modifier.size(24.dp))
        }
    }
}

/** The add menu's choices (the collection menu): a new list, a new recipe, an imported recipe, each the screen it starts. */
enum class MyRecipesAddOption(private val titleRes: Int, private val iconRes: Int, val action: String) : ActionItemType {
    CREATE_LIST(R.string.myrecipes_tab_create_list, R.drawable.ic_plus, "com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER"),
    CREATE_RECIPE(R.string.tmde_customer_recipe_button_create, R.drawable.ic_plus, "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_CREATE_RECIPE"),
    IMPORT_RECIPE(R.string.tmde_customer_recipe_button_import, R.drawable.ic_plus, "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_IMPORT_RECIPE");

    override val enabled: Boolean get() = true

    override fun icon(): Int = iconRes

    override fun title(): Int = titleRes
}
