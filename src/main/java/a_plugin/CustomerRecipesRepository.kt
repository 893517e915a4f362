package a_plugin

import com.evromex.android.customerrecipes.data.CustomerRecipeResponseDto
import com.evromex.android.customerrecipes.data.datasource.CustomerRecipeDb
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.util.Date

/**
 * The created recipes kept in the app's Realm (declared nowhere; written from its caller, CustomerRecipesSyncWorker):
 * [sync] reads the server's list and answers each of its recipes, [syncRecipe] stores one.
 */
interface CustomerRecipesRepository {
    fun sync(fintEnabled: Boolean): Flowable<CustomerRecipe>

    fun syncRecipe(recipe: CustomerRecipe): Single<CustomerRecipe>
}

/**
 * With fintEnabled, the server's created recipes ("customer-recipes:recipes-list"); a stored recipe the list no longer
 * holds is deleted, as the merged lambdas store the list (TaskRunner2 19). Without it, the stored ones.
 */
class RealmCustomerRecipesRepository(private val requestClient: RequestClient, private val realmProvider: RealmProvider) : CustomerRecipesRepository {

    private val list = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build()
        .adapter<List<CustomerRecipeResponseDto>>(Types.newParameterizedType(List::class.java, CustomerRecipeResponseDto::class.java))

    override fun sync(fintEnabled: Boolean): Flowable<CustomerRecipe> = if (fintEnabled) {
        Single.fromCallable { list.fromJson(requestClient.send(requestClient.url("customer-recipes:recipes-list")))!!.map(CustomerRecipeMapper::toRecipeItem) }
            .flatMap { recipes -> realmProvider.realm().map { realm -> realm.executeTransaction { transaction ->
                transaction.where(CustomerRecipeDb::class.java).findAll().filter { stored -> recipes.none { it.id == stored.id } }.forEach { it.deleteFromRealm() }
            }; recipes } }
            .flattenAsFlowable { it }
    } else {
        realmProvider.realm().flattenAsFlowable { realm -> realm.where(CustomerRecipeDb::class.java).findAll().toList() }
            .map { CustomerRecipe(it.id, it.createdAt, it.title, it.imageUrl, WorkStatus.valueOf(it.workStatus), it.totalTime) }
    }

    override fun syncRecipe(recipe: CustomerRecipe): Single<CustomerRecipe> = realmProvider.realm().map { realm ->
        realm.executeTransaction {
            it.insertOrUpdate(CustomerRecipeDb(recipe.id, recipe.createdAt, recipe.title, recipe.imageUrl, recipe.workStatus.name, recipe.totalTime))
        }
        recipe
    }
}
