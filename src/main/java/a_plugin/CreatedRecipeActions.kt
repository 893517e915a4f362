package a_plugin

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.json.JSONArray
import org.json.JSONObject

/** The sync worker id of the created recipes' sync (ACTION_TRIGGER_CUSTOMER_RECIPES_SYNC, [SyncWorkerScheduler]). */
const val USER_CREATED_RECIPES_IDS_KEY: SyncWorkerId = "user created recipes"

/**
 * Adds a recipe of the app to the user's created recipes (ACTION_ADD_TO_CREATED_RECIPES, the Tagged definition): the
 * recipe's page on the server ("recipe:details" of the recipe details home document, for its id) is imported by its address.
 */
class ImportRecipeRepository(private val client: CustomerRecipesClient, private val requestClient: RequestClient) : Tagged {

    fun importRecipe(recipeId: String): Completable =
        Single.fromCallable { requestClient.url("recipe-details.recipe:details", pathParams = mapOf("id" to recipeId)) }
            .flatMap { client.importRecipe(it) }
            .ignoreElement()
}

/** The account's ownership as the recipe actions read it: a free member holds no membership the server verified. */
class Ownership(val isFreeMember: Boolean)

/** Loads the account's [Ownership]. */
interface LoadSubscriptionUseCase {
    fun loadOwnership(isAccountLinked: Boolean): Single<Ownership>
}

/** The ownership from the membership the server holds ([MembershipRepository]). */
class MembershipOwnershipUseCase(private val repository: MembershipRepository) : LoadSubscriptionUseCase {
    override fun loadOwnership(isAccountLinked: Boolean): Single<Ownership> =
        repository.fetch().map { Ownership(isFreeMember = it.value == null) }
}

/**
 * The created recipes' limit as the recipe actions check it (loadCustomerRecipePrivilegesAsViewModelWrapper): the
 * server's config ("recipeLimit") against the user's created recipes ("customer-recipes:recipes-list").
 */
class PayloadMarker2(private val client: CustomerRecipesClient, private val requestClient: RequestClient) {

    /**
     * Runs [onLimitReached] when the limit is reached; else completes, the recipe not added ([onAvailable] false: the
     * callers add nothing while there is room).
     */
    @Suppress("UNUSED_PARAMETER")
    fun handleCustomerRecipesLimitExceeded(onAvailable: Boolean, onLimitReached: () -> Completable): Completable =
        client.loadConfig()
            .map { config ->
                JSONArray(requestClient.send(requestClient.url("customer-recipes:recipes-list"))).length() >=
                    JSONObject(config).optInt("recipeLimit", Int.MAX_VALUE)
            }
            .flatMapCompletable { limitReached -> if (limitReached) onLimitReached() else Completable.complete() }
}

/** The created recipes in My recipes, where the user manages them. */
object RecipeCategoryRouterImpl {
    const val ACTION = "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_ON_MY_RECIPES_TAB"
}

/** Opens [route] through the action handlers; an action takes no navigation options ([navOptions]). */
@Suppress("UNUSED_PARAMETER")
fun RxBroadcast.navigate(route: RecipeCategoryRouterImpl, navOptions: () -> Unit): Completable = send(RecipeCategoryRouterImpl.ACTION)
