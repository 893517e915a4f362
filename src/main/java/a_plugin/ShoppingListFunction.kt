/*
 * Works as an Rx mapping function whose behaviour is picked by an integer type. Each branch casts
 * its input, then starts a repository sync, requests shopping-list data from the link in a home
 * response, builds an ingredient order request, or maps an order error. Several branches build
 * further ShoppingListFunction or RecipeListFunction instances, so one step's output feeds the
 * next. For example, type 10 routes its errors through type 9. An input of the wrong class fails
 * with a ClassCastException.
 */
package a_plugin

import com.evromex.android.foundation.data.home.shoppinglist.ShoppingListHomeLinksDto
import com.evromex.android.shoppinglist.data.OrderIngredientsErrorResponseDto
import com.evromex.android.shoppinglist.data.OrderIngredientsWithServiceNorthforkRequestDto
import com.evromex.android.shoppinglist.data.OrderIngredientsWithServiceWhiskRequestDto
import com.evromex.android.shoppinglist.data.ShoppingListDto
import com.evromex.android.shoppinglist.data.WhiskItemDto
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import java.util.Locale
import io.reactivex.rxjava3.core.Single

/**
 * Mapping steps of [RecipeSyncRepository], selected by [type].
 */
@Suppress("UNCHECKED_CAST")
class ShoppingListFunction(val repository: RecipeSyncRepository, val type: Int) : RxFunction {
    /**
     * The return type is Any, so each caller has to know which Single, Completable or DTO its
     * chosen type produces.
     */
    override fun apply(t: Any): Any {
        return when (type) {
            0 -> repository.syncItems(listOf(t as ShoppingItem))
            1 -> {
                val homeDto = t as ScsHomeDto<*>
                // Types 1, 2 and 6 all build the same URL from the shoppingListHome link, and fail
                // if links is not a ShoppingListHomeLinksDto.
                repository.api.getShoppingList(
                    Links.toUrl((homeDto.links as ShoppingListHomeLinksDto).shoppingListHome, null, 3)
                )
            }
            2 -> {
                val homeDto = t as ScsHomeDto<*>
                repository.api.getShoppingListItems(
                    Links.toUrl((homeDto.links as ShoppingListHomeLinksDto).shoppingListHome, null, 3)
                )
            }
            3 -> {
                val list = listOf(t as ShoppingRecipe)
                // Fetches the source first, then passes the one-element recipe list to
                // RecipeListFunction types 4 and 5 in turn.
                val source = repository.recipeSource.fetch()
                val flatMap = SingleFlatMap(source, RecipeListFunction(repository, list, 4))
                FlatMapCompletable(flatMap, RecipeListFunction(repository, list, 5))
            }
            4 -> {
                val items = t as List<ShoppingItem>
                // An empty list completes at once without calling the repository. Types 5 and 13
                // to 17 follow the same rule.
                if (items.isEmpty()) CompletableEmpty.INSTANCE else repository.syncItemList(items)
            }
            5 -> {
                val recipeList = t as List<ShoppingRecipe>
                if (recipeList.isEmpty()) CompletableEmpty.INSTANCE else repository.syncRecipes(recipeList)
            }
            6 -> {
                val homeDto = t as ScsHomeDto<*>
                repository.api.getShoppingListSorted(
                    Links.toUrl((homeDto.links as ShoppingListHomeLinksDto).shoppingListHome, null, 3),
                    "category"
                )
            }
            7 -> {
                val bodyDto = t as OrderIngredientsWithServiceNorthforkRequestDto
                val ingredients = bodyDto.ingredients
                // A null or empty ingredient list skips the network and emits an empty string.
                if (ingredients != null && !ingredients.isEmpty()) {
                    SingleFlatMap(repository.northforkSource.fetch(), BoundFunction(16, repository, bodyDto))
                        .map(NorthforkResponseMapper.INSTANCE)
                } else {
                    Single.just("")
                }
            }
            8 -> {
                val shoppingList = t as ShoppingListDto
                // Fails with a ClassCastException if countryProvider is any other implementation.
                // The language comes from the default locale at the time of the call.
                val country = (repository.countryProvider as CountryProviderImpl).getCountry()
                val language = Locale.getDefault().language
                val whiskItems = shoppingList.recipes?.map { recipe ->
                    RecipeMappers.ingredientGroups(recipe).map { group ->
                        val quantity = group.quantity
                        // The amount uses value, or to when value is null. A group with a null
                        // ingredientNotation throws.
                        WhiskItemDto(group.ingredientNotation!!, quantity?.let { it.value ?: it.to }, group.unitNotation)
                    }
                }?.flatten()
                // Keeps only named items whose isOwned is exactly false. For example, milk (false)
                // is kept, eggs (null) and bread (true) are dropped.
                val additionalItemNames = shoppingList.additionalItems
                    ?.filter { !it.name.isNullOrEmpty() && it.isOwned == false }
                    ?.map { it.name!! }
                    ?: emptyList()
                val customerIngredients = shoppingList.customerRecipes?.map { recipe ->
                    RecipeMappers.ingredientGroups(recipe).map { it.ingredientNotation!! }
                }?.flatten()
                // Additional names come first, then customer-recipe ingredients. For example, milk
                // plus flour gives [milk, flour]. An empty result is sent as null.
                val rawItems = additionalItemNames + (customerIngredients ?: emptyList())
                OrderIngredientsWithServiceWhiskRequestDto(
                    country,
                    whiskItems,
                    if (rawItems.isEmpty()) null else rawItems,
                    language = language
                )
            }
            9 -> {
                val error = t as Throwable
                // Only a 400 HTTP status wrapped as the cause of an ApiException is examined.
                // Every other error passes through unchanged.
                val cause = (error as? ApiException)?.cause
                val httpError = cause as? HttpStatusException
                if (httpError != null && httpError.code == 400) {
                    val responseError = error as? ApiResponseException
                    var errorResponse: OrderIngredientsErrorResponseDto? = null
                    if (responseError != null) {
                        val body = responseError.body
                        val adapter = Moshi.Builder().build().adapter(OrderIngredientsErrorResponseDto::class.java)
                        // Any failure while parsing the body yields null, so a malformed body
                        // falls back to the original error.
                        errorResponse = runCatching { adapter.fromJson(body) }.getOrNull()
                    }
                    // Only this exact error code becomes InvalidArgumentsException. Other codes on
                    // a 400 keep the original error.
                    if (errorResponse != null && errorResponse.code == "common.invalidArguments") {
                        return Single.error(InvalidArgumentsException())
                    }
                }
                Single.error(error)
            }
            10 -> {
                val ingredients = t as OrderIngredientsWithServiceWhiskRequestDto
                val whiskItems = ingredients.whiskItems
                // The order is skipped only when both whiskItems and rawItems are null or empty.
                // Either list alone is enough to send it.
                if (whiskItems == null || whiskItems.isEmpty()) {
                    val rawItems = ingredients.rawItems
                    if (rawItems == null || rawItems.isEmpty()) {
                        return Single.just("")
                    }
                }
                val response = repository.orderService.orderWithWhisk(repository.orderConfig, ingredients)
                    .map(WhiskResponseMapper.INSTANCE)
                // Order failures are routed through type 9, which can turn a matching 400 into
                // InvalidArgumentsException.
                ResumeOnErrorSingle(response, ShoppingListFunction(repository, 9))
            }
            11 -> repository.syncRecipes(listOf(t as ShoppingRecipe))
            12 -> repository.syncRecipes(t as List<ShoppingRecipe>)
            13 -> {
                val items = t as List<ShoppingItem>
                if (items.isEmpty()) CompletableEmpty.INSTANCE else repository.syncItems(items)
            }
            14 -> {
                val items = t as List<ShoppingItem>
                if (items.isEmpty()) CompletableEmpty.INSTANCE else repository.syncAddedItems(items)
            }
            15 -> {
                val items = t as List<ShoppingItem>
                if (items.isEmpty()) CompletableEmpty.INSTANCE else repository.syncRemovedItems(items)
            }
            16 -> {
                val items = t as List<ShoppingItem>
                if (items.isEmpty()) CompletableEmpty.INSTANCE else repository.syncCheckedItems(items)
            }
            17 -> {
                val items = t as List<ShoppingItem>
                if (items.isEmpty()) CompletableEmpty.INSTANCE else repository.syncUpdatedItems(items)
            }
            // Only type 18 converts a DTO directly without returning an Rx source.
            18 -> repository.shoppingListConverter.convert(t as ShoppingListDto)
            else -> {
                // Any type outside 0 to 18, including negatives, treats the input as a
                // ShoppingList. The source is loaded, mapped through StoreShoppingListFunction,
                // and only completion is returned.
                val shoppingList = t as ShoppingList
                val store = repository.shoppingListStore as ShoppingListStoreImpl
                (store.source as ShoppingListSource).load()
                    .map(StoreShoppingListFunction(store, shoppingList))
                    .ignoreElement()
            }
        }
    }
}
