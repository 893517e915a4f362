package a_plugin

import io.reactivex.rxjava3.core.Single
import org.json.JSONArray
import org.json.JSONObject

/**
 * The serving size variants of a recipe's variant cluster (the recipe details home's "recipe:recipe-variants"), the shown
 * serving size's selected. A recipe of no cluster, or a user without a subscription, has none.
 */
class LoadRecipeVariantsUseCase(private val requestClient: RequestClient) {
    operator fun invoke(servingSize: ServingSize?, hasSubscription: Boolean): Single<List<ServingSizeVariantViewModel>> = Single.fromCallable {
        val clusterId = servingSize?.variantClusterId
        if (clusterId == null || !hasSubscription) return@fromCallable emptyList()
        val json = requestClient.json("recipe-details.recipe:recipe-variants", mapOf("clusterId" to clusterId))
        val variants = json as? JSONArray ?: (json as JSONObject).optJSONArray("variants") ?: JSONArray()
        (0 until variants.length()).map { variants.getJSONObject(it) }.map {
            ServingSizeVariantViewModel(it.getString("recipeId"), it.optString("servingSize"), it.optString("servingSize").toDoubleOrNull() == (servingSize.value as? QuantityValueViewModel)?.value, it.optString("unitNotation"))
        }
    }
}
