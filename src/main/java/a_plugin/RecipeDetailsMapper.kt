/*
 * Converts a RecipeDetailsDb record and its nested database rows into a RecipeDetails domain
 * object. map is the untyped entry point and delegates to toRecipeDetails, which builds each
 * nested value inline and calls the companion helpers for quantities and ingredients. Fields read
 * with !! must be present, or the conversion throws NullPointerException. Many optional text
 * fields become empty strings through orEmpty instead.
 */
package a_plugin

import com.evromex.android.recipe.data.datasource.QuantityDb
import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import com.evromex.android.recipe.data.datasource.RecipeIngredientDb

class RecipeDetailsMapper : Mapper<RecipeDetails>, ModelMapper<RecipeDetailsDb, RecipeDetails> {

    companion object {

        /**
         * A non-null value wins: a value of 2 gives ExactQuantity(2) whatever from and to hold.
         * Only a null value yields QuantityRange2(from, to), with both passed on as they are.
         */
        fun toQuantity(db: QuantityDb) =
            with(db) {
                when {
                    // The !! repeats the null check made by the branch condition.
                    value != null -> ExactQuantity(db.value!!)
                    else -> QuantityRange2(from, to)
                }
            }

        /**
         * Alternatives are mapped by this same function, so a chain of three linked ingredient
         * rows becomes three nested RecipeIngredient objects; a null quantity or alternative stays
         * null.
         */
        fun toIngredient(db: RecipeIngredientDb): RecipeIngredient =
            with(db) {
                RecipeIngredient(
                    ingredientNotation = ingredientNotation,
                    ingredientRef = ingredientRef,
                    preparation = preparation,
                    quantity = quantity?.let { toQuantity(it) },
                    unitNotation = unitNotation,
                    optional = optional,
                    localId = localId,
                    alternativeIngredient = recipeAlternativeIngredient?.let { toIngredient(it) },
                    shoppingCategoryRef = shoppingCategoryRef,
                )
            }
    }

    /**
     * A source that is not a RecipeDetailsDb fails here with ClassCastException.
     */
    override fun map(source: Any): RecipeDetails {
        return toRecipeDetails(source as RecipeDetailsDb)
    }


    fun toRecipeDetails(dataModel: RecipeDetailsDb): RecipeDetails {

        return with(dataModel) {
            RecipeDetails(
                id = id,
                title = title,
                stats = with(stats!!) {
                    // stats and its preparationTime, cookingTime and servingSize are required, but
                    // each inner quantity may be null and is passed on as null.
                    Stats(
                        preparationTime = with(preparationTime!!) {
                            TimeEntry(
                                type = type,
                                quantity = quantity?.let { toQuantity(it) },
                                comment = comment
                            )
                        },
                        cookingTime = with(cookingTime!!) {
                            TimeEntry(
                                type = type,
                                quantity = quantity?.let { toQuantity(it) },
                                comment = comment
                            )
                        },
                        servingSize = with(servingSize!!) {
                            ServingSize2(
                                quantity = quantity?.let { toQuantity(it) },
                                unitNotation = unitNotation,
                                comment = comment
                            )
                        },
                        difficulty = difficulty
                    )
                },
                cluster = cluster?.let { RecipeCluster(uid = it.uid, mainRecipeId = it.mainRecipeId) },
                recipeIngredientGroups = recipeIngredientGroups.map {
                    // Each group and each ingredient inside it must be non-null, and both lists
                    // keep their order.
                    RecipeIngredientGroup2(
                        title = it!!.title,
                        recipeIngredients = it.recipeIngredients.map {
                            toIngredient(it!!)
                        }
                    )
                },
                recipeStepGroups = recipeStepGroups.map { db ->
                    RecipeStepGroup(
                        title = db!!.title,
                        recipeSteps = db.recipeSteps.map { RecipeStep(it.title, it.formattedText) }
                    )
                },
                headerImageUrl = headerImageUrl,
                carouselImages = carouselAssets?.toList(),
                recipeNutrition = recipeNutrition.map {
                    RecipeNutrition(
                        quantity = it!!.quantity,
                        unitNotation = it.unitNotation,
                        nutrition = it.nutrition.associate {
                            // Each entry keeps its key, and its value, which must be non-null,
                            // becomes a Nutrition built from number, type and unitType.
                            it.key to with(it.value!!) { Nutrition(number, type, unitType) }
                        }
                    )
                },
                recipeHints = recipeHints.map {
                    RecipeHint(content = it!!.content)
                },
                recipeUtensils = recipeUtensils.map {
                    RecipeUtensils(utensilRef = it!!.utensilRef, utensilNotation = it.utensilNotation)
                },
                tags = tags.map {
                    RecipeTag(it!!.id, it.name)
                },
                language = language.orEmpty(),
                locale = locale.orEmpty(),
                categories = categories.map {
                    // Null text fields become empty strings, and defaultSubTitle feeds
                    // defaultSubtitle.
                    Category(
                        id = it!!.id,
                        title = it.title.orEmpty(),
                        subtitle = it.subtitle.orEmpty(),
                        defaultSubtitle = it.defaultSubTitle.orEmpty(),
                        colorCode = it.colorCode.orEmpty(),
                        defaultTitle = it.defaultTitle.orEmpty()
                    )
                },
                inCollections = inCollections.map {
                    // A missing recipesCount becomes 0; otherwise it is converted with toInt.
                    CollectionSummary(
                        id = it!!.id,
                        title = it.title.orEmpty(),
                        recipesCount = it.recipesCount?.toInt() ?: 0,
                        market = it.market.orEmpty(),
                        imageUrl = it.imageUrl
                    )
                },
                optionalDevices = optionalDevices.mapNotNull {
                    // Devices for which findDevice returns null are left out instead of failing
                    // the conversion.
                    OptionalDevice.findDevice(it)
                }.toList(),
                markets = markets.toList(),
                targetCountries = targetCountries.toList(),
                devicesAndAccessories = devicesAndAccessories.map {
                    DevicesAndAccessories(
                        id = it!!.id,
                        name = it.name.orEmpty(),
                        iconUrl = it.iconUrl.orEmpty(),
                        notation = it.notation.orEmpty(),
                        optional = it.optional,
                        type = it.type.orEmpty()
                    )
                },
                deviceAgnosticPreparationTexts = deviceAgnosticPreparationTexts.map{
                    // The stored type code is turned into a PreparationTextType by fromCode.
                    PreparationText(
                        text = it!!.text,
                        type = PreparationTextType.fromCode(it.type)
                    )
                }
            )
        }
    }
}
