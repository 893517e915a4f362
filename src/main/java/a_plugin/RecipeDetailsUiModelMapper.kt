/*
 * Converts the presenter's loaded recipe result into one RecipeDetailsUiModel for the recipe
 * details screen. resolve casts the untyped input and passes it to mapToUiModel. mapToUiModel
 * reads the recipe details and the additional-data flags and builds each section in turn: media,
 * stats, nutrition, ingredients, steps, accessories and translation availability. Companion
 * helpers convert quantities, nutrition entries and ingredients, and a fixed table maps difficulty
 * strings to string resources. The instance holds only the image size and the HTML tag handler
 * used during mapping, so one mapper can serve repeated calls.
 */
package a_plugin

import android.text.Html
import android.text.SpannableStringBuilder
import com.garrorio.evromex.R
import java.util.Locale

class RecipeDetailsUiModelMapper(val imageSize: String, val tagHandler: NoBreakTagHandler) {
    /**
     * The input must be a RecipeDetailsPresenter.LoadDataResult; any other type makes the cast
     * throw ClassCastException.
     */
    fun resolve(domainModel: Any): RecipeDetailsUiModel {
        return mapToUiModel(domainModel as RecipeDetailsPresenter.LoadDataResult)
    }

    private fun mapToUiModel(domainModel: RecipeDetailsPresenter.LoadDataResult): RecipeDetailsUiModel {
        val recipeDetail = domainModel.recipeDetails
        val loadAdditionalRecipeDataResult = domainModel.loadAdditionalRecipeDataResult
        val recipeImageUrl = recipeDetail.headerImageUrl
        val carouselAssets = recipeDetail.carouselAssets
        // The header image comes first, then the carousel assets. A null header or a null asset
        // list is dropped, so a recipe with neither yields an empty list.
        val carouselVideoImageUrls: List<String> = listOf(recipeImageUrl).plus(carouselAssets ?: listOf()).filterNotNull()
        val stats = recipeDetail.stats
        val legacyStepGroups = recipeDetail.recipeStepGroups
        val deviceAgnosticTexts = recipeDetail.deviceAgnosticPreparationTexts
        // The flat device-agnostic texts replace the legacy groups only when the feature flag is
        // on and at least one text exists. Otherwise the legacy groups are used as they are.
        val stepGroups = if (loadAdditionalRecipeDataResult.isDeviceAgnosticStepsEnabled && deviceAgnosticTexts.isNotEmpty()) {
            val groups = mutableListOf<RecipeStepGroup>()
            var currentTitle: String? = null
            var currentSteps = mutableListOf<RecipeStep>()
            // Step numbering runs across all groups and is never reset at a title. Example: Title
            // A, Prep, Prep, Title B, Prep gives group A with steps 1 and 2, and group B with step
            // 3.
            var stepIndex = 0

            for (text in deviceAgnosticTexts) {
                val content = text.text
                when (text.type) {
                    PreparationTextType.TitleText -> {
                        // If we have steps accumulated, push them before starting new group
                        if (currentSteps.isNotEmpty()) {
                            groups.add(RecipeStepGroup(title = currentTitle, recipeSteps = currentSteps))
                            currentSteps = mutableListOf()
                        }
                        // A title followed directly by another title has no steps, so it is
                        // overwritten and never becomes a group. Steps that appear before the
                        // first title go into a group with a null title.
                        currentTitle = content
                    }
                    PreparationTextType.PreparationText -> {
                        stepIndex++
                        currentSteps.add(
                            RecipeStep(
                                title = stepIndex.toString(),
                                formattedText = content
                            )
                        )
                    }
                    PreparationTextType.AlertText, PreparationTextType.UNKNOWN -> {
                        // AlertText is ignored
                    }
                }
            }

            // Add any remaining steps
            if (currentSteps.isNotEmpty()) {
                // Closes the last group, which no following title would flush.
                groups.add(RecipeStepGroup(title = currentTitle, recipeSteps = currentSteps))
            }

            groups
        } else legacyStepGroups
        val recipeFavorite = loadAdditionalRecipeDataResult.isBookmarked
        val recipeEditorialize = loadAdditionalRecipeDataResult.isRecipePreview
        val title = recipeDetail.title
        // Stays null when the recipe has no header image. Otherwise the URL goes through
        // buildAnalyticsTag with "400x333" and the configured image size.
        val imageUrl = recipeDetail.headerImageUrl?.let {
            it.buildAnalyticsTag("400x333", imageSize)
        }
        val isRecipeVariantsEnabled = loadAdditionalRecipeDataResult.isRecipeVariantsEnabled
        val variantCluster = recipeDetail.variantCluster
        val isRecipeScalingAvailable = loadAdditionalRecipeDataResult.isRecipeScalingAvailable
        // A difficulty string missing from the table yields a null label. The variant cluster id
        // is passed only when variants are enabled, but its title is passed either way.
        val stats2 = StatsViewModel(
            difficulty = difficultyLabels[stats.difficulty],
            preparationTime = stats.preparationTime.quantity?.toMeasure(),
            cookingTime = stats.cookingTime.quantity?.toMeasure(),
            servingSizeViewModel = stats.servingSize.let {servingSize ->
                ServingSize(
                    value = servingSize.quantity?.toMeasure(),
                    unitNotation = servingSize.unitNotation ?: "",
                    variantClusterId = if(isRecipeVariantsEnabled) variantCluster?.uid else null,
                    variantClusterTitle = variantCluster?.mainRecipeId,
                    isScalingEnabled = isRecipeScalingAvailable
                )
            }
        )
        val nutrition3 = recipeDetail.recipeNutrition
        // Only the first nutrition entry is used. A missing quantity becomes 0 and a missing unit
        // an empty string, and each nutrient absent from the map stays null.
        val nutrition = if (nutrition3.isEmpty()) null else {
            val nutrition2 = nutrition3.first()
            val nutritionItems = nutrition2.nutrition
            val amount = Pair(
                nutrition2.quantity ?: 0f,
                nutrition2.unitNotation ?: ""
            )
            NutritionItemViewModel(
                quantity = amount,
                kj = nutritionItems["kJ"]?.toPair(),
                kcal = nutritionItems["kcal"]?.toPair(),
                protein = nutritionItems["protein"]?.toPair(),
                fibre = nutritionItems["carb2"]?.toPair(),
                fat = nutritionItems["fat"]?.toPair(),
                cholesterol = nutritionItems["cholesterol"]?.toPair(),
                saturatedFat = nutritionItems["saturatedFat"]?.toPair(),
                dietaryFibre = nutritionItems["dietaryFibre"]?.toPair(),
                sodium = nutritionItems["sodium"]?.toPair()
            )
        }
        val ingredients3 = recipeDetail.recipeIngredientGroups
        // Groups are flattened into one list: a CATEGORY row for a non-empty group title, then
        // that group's ITEM rows. A group with a null or empty title contributes only its items.
        val ingredients =  mutableListOf<IngredientsUiState>()
        ingredients3.forEach { group ->
            val groupList  =  mutableListOf<IngredientsUiState>()
            if (!group.title.isNullOrEmpty()) {
                groupList.add(
                    IngredientsUiState(
                        title = group.title!!,
                        itemType = IngredientItemType.CATEGORY,
                        optional = false
                    )
                )
            }
            groupList.addAll(group.recipeIngredients.map { it.toItem() })
            ingredients.addAll(groupList)
        }
        // Each step's text is parsed as HTML with the injected tag handler and copied into a
        // SpannableStringBuilder, so the UI receives styled text rather than raw markup.
        val stepGroups2 = stepGroups.map { stepGroup ->
            RecipeStepGroup2(title = stepGroup.title, recipeSteps = stepGroup.recipeSteps.map { step ->
                val stepHtmlString =  Html.fromHtml(step.formattedText, Html.FROM_HTML_MODE_LEGACY, null, tagHandler)
                val spannableString = SpannableStringBuilder(stepHtmlString)
                RecipeStep2(title = step.title, formattedText = spannableString)
            })
        }
        // Utensils without a notation are dropped.
        val utensils2 = recipeDetail.recipeUtensils.mapNotNull { it.utensilNotation }
        val tags = recipeDetail.tags.map { it.name }
        val inCollections = recipeDetail.inCollections.map { collection ->
            InCollectionsViewModel(
                collectionId = collection.id,
                title = collection.title,
                recipeCount = collection.recipesCount,
                market = collection.market,
                collectionImage = collection.imageUrl?.let {
                    it.buildAnalyticsTag("80x80", imageSize)
                }
            )
        }
        val recipeLanguage = recipeDetail.language
        // Category ids are joined into one comma-separated string, e.g. ids a and b give "a,b"; no
        // categories give an empty string.
        val categories = recipeDetail.categories.joinToString(",") { it.id }
        val markets = recipeDetail.markets
        val targetCountries = recipeDetail.targetCountries
        val isRecipeCommunityCommentsEnabled = loadAdditionalRecipeDataResult.communityComments.isEnabled
        val communityCommentsCount = loadAdditionalRecipeDataResult.communityComments.count
        // The locale is uppercased with Locale.ROOT before lookup, so the result does not depend
        // on the device locale. A null resource id becomes 0 with visible set to false.
        val originCountry2 = LocalIdGenerator.getCountryNameRes(recipeDetail.locale.uppercase(Locale.ROOT))
        val originCountry = OriginCountryViewModel(
            originCountry = originCountry2 ?: 0,
            visible = originCountry2 != null
        )
        // The set drops duplicate URLs, such as a header also listed among the carousel assets,
        // and keeps the first-seen order.
        val imageUrls3 = carouselVideoImageUrls.toSet()

        val imageUrls = imageUrls3.map {
            // URLs containing "video" get the transformation placeholder filled in and a ".mpd"
            // suffix. All other URLs are treated as images and tagged like the header.
            if (it.contains("video")) {
                it.replace("{videotransformation}", "sp_full_hd_wifi_av1") + ".mpd"
            } else {
                it.buildAnalyticsTag("400x333", imageSize)
            }
        }
        val hints = recipeDetail.recipeHints.map { HintsViewModel(content = it.content) }
        val isNotesEnabled = loadAdditionalRecipeDataResult.isRecipeNotesEnabled
        val isFullSubscribed = loadAdditionalRecipeDataResult.isFullSubscription
        val owned = loadAdditionalRecipeDataResult.ownedThermomixVersions
        val ownedIds = owned.map { it.name }
        val accessoryCatalog = loadAdditionalRecipeDataResult.accessoryCatalog
        // The type string is matched against AccessoryType values, falling back to UNKNOWN. The
        // lookup map is rebuilt for every item.
        val devicesAndAccessories = recipeDetail.recipeDevicesAndAccessories.map { model ->
            val type = model.type.let { typeValue ->
                AccessoryType.entries.associateBy(AccessoryType::value)[typeValue] ?: AccessoryType.UNKNOWN
            }
            // Ownership depends on the type. A ThermomixVersion is matched by name against the
            // owned versions, and ThermomixFriend checks the FRIEND_TM6 catalog entry. Any other
            // type counts as owned if an owned catalog entry has a utensil uid containing the
            // model id as a substring.
            val isOwned = when (model.type) {
                "ThermomixVersion" -> ownedIds.contains(model.id)
                "ThermomixFriend" -> {
                    accessoryCatalog.any { accessory ->
                        accessory.id == "FRIEND_TM6" && accessory.isOwned
                    }
                }
                else -> {
                    accessoryCatalog.any { accessory ->
                        val modelIds = accessory.utensilCatalogUids
                        modelIds.any { it.contains(model.id) } && accessory.isOwned
                    }
                }
            }
            // Catalog details come from the first entry with a matching uid, owned or not, so they
            // can come from a different entry than the one that decided isOwned. With no match,
            // compatible devices default to an empty list, and name and id to null.
            val filteredAccessories = accessoryCatalog.firstOrNull { accessory ->
                val modelIds = accessory.utensilCatalogUids
                modelIds.any { it.contains(model.id) }
            }

            val compatibleDevices = filteredAccessories?.compatibleDevices ?: emptyList()
            val prettifiedName = filteredAccessories?.name
            val accessoryId = filteredAccessories?.id
            DevicesAccessoriesViewModel(
                id = model.id,
                name = model.name,
                iconUrl = model.iconUrl.buildAnalyticsTag("_auto_g", null),
                type = type,
                notation = model.notation,
                isOptional = model.isOptional,
                isOwned = isOwned,
                compatibleDevices = compatibleDevices,
                catalogName = prettifiedName,
                catalogId = accessoryId
            )
        }
        // The whole catalog is also passed on, field by field, for use outside the per-item view
        // models.
        val accessoryCatalog2 = loadAdditionalRecipeDataResult.accessoryCatalog.map { item ->
            AccessoryCatalogItem(
                accessoryId = item.id,
                utensilCatalogUids = item.utensilCatalogUids,
                compatibleDevices = item.compatibleDevices,
                hasSerialNumber = item.hasSerialNumber,
                icon = item.icon,
                isOwned = item.isOwned,
                name = item.name
            )
        }
        val isCampaignMarketEnabled = loadAdditionalRecipeDataResult.isCampaignMarketEnabled
        val languageCode = loadAdditionalRecipeDataResult.languageCode
        val isRecipeLocaleSupported = loadAdditionalRecipeDataResult.isRecipeLocaleSupported
        val isRecipeTranslationEnabled = loadAdditionalRecipeDataResult.isRecipeTranslationEnabled
        // The user language is the first non-empty part of the language code. For example, "de-AT"
        // gives "de", and an empty code gives null.
        val userLanguage = languageCode.split("-").firstOrNull { it.isNotEmpty() }
        // Translation is offered only when all of these hold: a user language exists, the flag is
        // on, the recipe locale is supported, and the languages differ ignoring case. Example:
        // recipe language "DE" with code "de-AT" gives false.
        val requiresTranslation = userLanguage != null && isRecipeTranslationEnabled && recipeLanguage.lowercase(Locale.ROOT) != userLanguage.lowercase(Locale.ROOT) && isRecipeLocaleSupported
        val myGoalsEnabled = loadAdditionalRecipeDataResult.isMyGoalsEnabled
        val myGoalsProgramActive = loadAdditionalRecipeDataResult.isMyGoalsProgramActive
        // Async data starts as a fresh, empty model.
        return RecipeDetailsUiModel(
            isRecipePreview = recipeEditorialize,
            title = title,
            headerImageUrl = imageUrl,
            carouselAssets = imageUrls,
            statsViewModel = stats2,
            nutritionViewModel = nutrition,
            ingredientsUIStates = ingredients,
            stepGroupViewModel = stepGroups2,
            usefulItems = utensils2,
            tags = tags,
            inCollections = inCollections,
            isBookmarked = recipeFavorite,
            language = recipeLanguage,
            categoryIds = categories,
            markets = markets,
            targetCountries = targetCountries,
            showCommunityComments = isRecipeCommunityCommentsEnabled,
            communityCommentsCount = communityCommentsCount,
            originCountry = originCountry,
            hintsViewModel = hints,
            isRecipeNotesEnabled = isNotesEnabled,
            isFullSubscription = isFullSubscribed,
            devicesAccessoriesViewModel = devicesAndAccessories,
            readIngredientAmountLeftToRight = loadAdditionalRecipeDataResult.readIngredientAmountLeftToRight,
            isCampaignMarketEnabled = isCampaignMarketEnabled,
            accessoryCatalog = accessoryCatalog2,
            isRecipeTranslationAvailable = requiresTranslation,
            isMyGoalsEnabled = myGoalsEnabled,
            isMyGoalsProgramActive = myGoalsProgramActive,
            asyncData = RecipeAsyncDataUIModel(),
        )
    }

    companion object {

        /**
         * Pairs a nutrient's value with its unit.
         */
        private fun Nutrition.toPair() = Pair(first = this.value, second = this.unit)

        /**
         * A range takes precedence over a single value, and any other quantity type gives null.
         * The range bounds and the value must be non-null, because the !! operators throw
         * otherwise.
         */
        private fun RecipeQuantity.toMeasure(): Duration2? {
            return (this as? QuantityRange)?.let {
                QuantityRangeViewModel(it.from!!, it.to!!)
            } ?: (this as? QuantityValue)?.let {
                QuantityValueViewModel(it.value!!)
            }
        }


        /**
         * Builds an ITEM row. An alternative ingredient is converted recursively into sub, so
         * chains of alternatives nest. A missing unit or preparation becomes an empty string.
         */
        private fun RecipeIngredient.toItem(): IngredientsUiState {
            val ingrIcon = this.ingredientIcon

            return IngredientsUiState(
                title = this.ingredientNotation,
                description = quantity?.toMeasure(),
                measure = unitNotation ?: "",
                preparation = this.preparation ?: "",
                itemType = IngredientItemType.ITEM,
                sub = this.alternativeIngredient?.toItem(),
                optional = this.optional,
                imageUrl = ingrIcon?.let {
                    it.buildAnalyticsTag("80x80", null)
                }
            )
        }

        /**
         * Keys are the lowercase difficulty strings as they appear in the recipe stats.
         */
        private val difficultyLabels = hashMapOf(
            "easy" to R.string.tmde_recipe_icon_label_difficulty_easy,
            "medium" to R.string.tmde_recipe_icon_label_difficulty_medium,
            "advanced" to R.string.tmde_recipe_icon_label_difficulty_advanced
        )
    }
}
