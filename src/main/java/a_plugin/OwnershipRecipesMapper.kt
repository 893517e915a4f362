/*
 * One function object serves several steps of an ownership sync chain, picked by branch. It can
 * fetch recipes or subscriptions from a home document's links, store fetched recipe ids, fall back
 * to local data, or map subscriptions to a state. Each branch casts t to the type it expects, so a
 * mismatched input throws ClassCastException.
 */
package a_plugin

import com.evromex.android.foundation.data.home.ownership.OwnershipHomeLinksDto
import com.evromex.android.foundation.data.ownership.OwnedRecipeIdDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

internal class OwnershipRecipesMapper(private val repository: SubscriptionSyncUseCase2, private val branch: Int) : Function6<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        when (branch) {
            0 -> {
                val home = t as ScsHomeDto<*>
                val ownershipLinks = home.links as OwnershipHomeLinksDto
                val ownershipRecipesHref = ownershipLinks.ownershipRecipes?.href
                // A missing ownershipRecipes link passes a null href to the API.
                return repository.api.fetchOwnershipRecipes(ownershipRecipesHref)
            }
            1 -> {
                val ownedRecipeIds = t as List<OwnedRecipeIdDto>
                val ownedRecipeIdsString = ownedRecipeIds.map { ownedRecipeIdDto -> ownedRecipeIdDto.id }
                // After the ids are stored, the Single emits the same id list.
                return repository.dataSource.storeOwnedRecipeIds(recipeIds = ownedRecipeIdsString)
                    .toSingle { ownedRecipeIdsString }
            }
            2 -> {
                val throwable = t as Throwable
                // Recovers by returning the locally stored data from fetch.
                return repository.dataSource.fetch()
            }
            3 -> {
                val subscriptions = t as List<OwnedRecipeIdDto>
                return repository.subscriptionMapper.mapSubscriptionState(subscriptions = subscriptions)
            }
            else -> {
                val home = t as ScsHomeDto<*>
                val ownershipLinks = home.links as OwnershipHomeLinksDto
                val ownershipSubscriptionsHref = ownershipLinks.ownershipSubscriptions?.href
                return repository.api.fetchOwnershipSubscriptions(ownershipSubscriptionsHref)
                    .map(OwnershipRecipesMapper(repository, 3))
            }
        }
    }
}
