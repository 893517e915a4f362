/*
 * Immutable description of a recipe: identity, title and images, stats, cluster, utensils,
 * nutrition, ingredient and step groups, hints, tags, locale data, categories, collections,
 * devices and market targeting. Two instances are equal when every property is equal. Hashing and
 * the string form follow the same properties in the same order, so any property added to the
 * constructor must also be added to equals, hashCode and toString. Otherwise equal objects could
 * hash differently.
 */
package a_plugin

/**
 * Only headerImageUrl, recipeNutrition and deviceAgnosticPreparationTexts have defaults.
 * carouselAssets and variantCluster are nullable but must still be passed, even as null.
 */
class RecipeDetails(
    val id: String,
    val title: String,
    val headerImageUrl: String? = null,
    val carouselAssets: List<String>?,
    val stats: Stats,
    val variantCluster: RecipeCluster?,
    val recipeUtensils: List<RecipeUtensils>,
    val recipeNutrition: List<RecipeNutrition> = emptyList(),
    val recipeIngredientGroups: List<RecipeIngredientGroup2>,
    val recipeStepGroups: List<RecipeStepGroup>,
    val recipeHints: List<RecipeHint>,
    val tags: List<RecipeTag>,
    val language: String,
    val locale: String,
    val categories: List<Category>,
    val inCollections: List<CollectionSummary>,
    val optionalDevices: List<OptionalDevice>,
    val markets: List<String>,
    val targetCountries: List<String>,
    val recipeDevicesAndAccessories: List<DevicesAndAccessories>,
    val deviceAgnosticPreparationTexts: List<PreparationText> = emptyList()
) {
    /**
     * Checks all twenty-one properties in declaration order and returns at the first mismatch.
     * Lists compare element by element through their own equals, so element order matters and
     * element types need value equality for two recipes to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecipeDetails) return false

        if (id != other.id) return false
        if (title != other.title) return false
        // Nullable properties compare equal when both are null, and a null never equals a non-null
        // value.
        if (headerImageUrl != other.headerImageUrl) return false
        if (carouselAssets != other.carouselAssets) return false
        if (stats != other.stats) return false
        if (variantCluster != other.variantCluster) return false
        if (recipeUtensils != other.recipeUtensils) return false
        if (recipeNutrition != other.recipeNutrition) return false
        if (recipeIngredientGroups != other.recipeIngredientGroups) return false
        if (recipeStepGroups != other.recipeStepGroups) return false
        if (recipeHints != other.recipeHints) return false
        if (tags != other.tags) return false
        if (language != other.language) return false
        if (locale != other.locale) return false
        if (categories != other.categories) return false
        if (inCollections != other.inCollections) return false
        if (optionalDevices != other.optionalDevices) return false
        if (markets != other.markets) return false
        if (targetCountries != other.targetCountries) return false
        if (recipeDevicesAndAccessories != other.recipeDevicesAndAccessories) return false
        if (deviceAgnosticPreparationTexts != other.deviceAgnosticPreparationTexts) return false

        return true
    }

    /**
     * Starts from id's hash and folds in every property in the same order as equals, multiplying
     * by 31 at each step. Int overflow simply wraps around. A null headerImageUrl, carouselAssets
     * or variantCluster adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (headerImageUrl?.hashCode() ?: 0)
        result = 31 * result + (carouselAssets?.hashCode() ?: 0)
        result = 31 * result + stats.hashCode()
        result = 31 * result + (variantCluster?.hashCode() ?: 0)
        result = 31 * result + recipeUtensils.hashCode()
        result = 31 * result + recipeNutrition.hashCode()
        result = 31 * result + recipeIngredientGroups.hashCode()
        result = 31 * result + recipeStepGroups.hashCode()
        result = 31 * result + recipeHints.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + locale.hashCode()
        result = 31 * result + categories.hashCode()
        result = 31 * result + inCollections.hashCode()
        result = 31 * result + optionalDevices.hashCode()
        result = 31 * result + markets.hashCode()
        result = 31 * result + targetCountries.hashCode()
        result = 31 * result + recipeDevicesAndAccessories.hashCode()
        result = 31 * result + deviceAgnosticPreparationTexts.hashCode()
        return result
    }

    /**
     * Prints every property, with lists rendered through their own toString. A recipe with many
     * steps or ingredients therefore yields a very long string.
     */
    override fun toString(): String {
        return "RecipeDetails(" +
            "id=$id, " +
            "title=$title, " +
            "headerImageUrl=$headerImageUrl, " +
            "carouselAssets=$carouselAssets, " +
            "stats=$stats, " +
            "variantCluster=$variantCluster, " +
            "recipeUtensils=$recipeUtensils, " +
            "recipeNutrition=$recipeNutrition, " +
            "recipeIngredientGroups=$recipeIngredientGroups, " +
            "recipeStepGroups=$recipeStepGroups, " +
            "recipeHints=$recipeHints, " +
            "tags=$tags, " +
            "language=$language, " +
            "locale=$locale, " +
            "categories=$categories, " +
            "inCollections=$inCollections, " +
            "optionalDevices=$optionalDevices, " +
            "markets=$markets, " +
            "targetCountries=$targetCountries, " +
            "recipeDevicesAndAccessories=$recipeDevicesAndAccessories, " +
            "deviceAgnosticPreparationTexts=$deviceAgnosticPreparationTexts)"
    }
}
